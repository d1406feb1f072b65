/*
 * Holds the inputs for loading one banner and offers three routes. a() calls yy1.R2 with the fixed
 * value 15000000, and d() calls f.a.c with 1. c() reports "banner" through tx1.a and returns a new
 * g0.
 */
package d.c.b.a.e.a;

import android.content.Context;

public final class ux1 extends zx1 {
    public final qx1 c;
    public final String d_4;
    public final ga e;
    public final Context b;
    public final tx1 f;

    public ux1(tx1 bannerLoader, Context appContext, qx1 adRequest, String adUnit, ga adSize) {
        this.f = bannerLoader;
        this.b = appContext;
        this.c = adRequest;
        this.d_4 = adUnit;
        this.e = adSize;
    }

    @Override
    public final Object a(yy1 service) {
        return service.R2(new d.c.b.a.c.b_2<>(this.b), c, d_4, e, 15000000);
    }

    @Override
    public final Object d() {
        return f.a.c(b, c, d_4, e, 1);
    }

    @Override
    public final Object c() {
        tx1.a(b, "banner");
        return new g0();
    }
}
