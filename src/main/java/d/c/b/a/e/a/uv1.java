/*
 * Callback interface with one method that takes a gr1 result and an int code.
 */
package d.c.b.a.e.a;

public interface uv1 {
    void a(gr1<?> result, int errorCode);
}
