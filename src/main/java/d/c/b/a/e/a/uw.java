/*
 * Stateless singleton factory; every get() call returns a new ts.
 */
package d.c.b.a.e.a;

public final class uw implements cf1 {
    public static final uw a = new uw();

    @Override
    public final Object get() {
        return new ts();
    }
}
