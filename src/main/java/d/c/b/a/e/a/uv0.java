/*
 * Supplies a new sv0 on each get() call, built from the current values of the three providers held
 * since construction.
 */
package d.c.b.a.e.a;

import android.content.Context;

import java.util.Set;

public final class uv0 implements cf1 {
    public final mf1<wm> a;
    public final mf1<Context> b;
    public final mf1<Set<String>> c;

    public uv0(mf1<wm> signalsSource, mf1<Context> contextProvider, mf1<Set<String>> idProvider) {
        this.a = signalsSource;
        this.b = contextProvider;
        this.c = idProvider;
    }

    @Override
    public final Object get() {
        return new sv0(this.a.get(), this.b.get(), this.c.get());
    }
}
