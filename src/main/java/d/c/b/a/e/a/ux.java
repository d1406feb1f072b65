/*
 * Acts on an event only when tx.b accepts its params. Depending on the b1.I2 flag, it then either
 * passes a vx to tx's c.execute or calls d_4.h() directly.
 */
package d.c.b.a.e.a;

import java.util.Map;

public final class ux implements k5<Object> {
    public final tx a;

    public ux(tx adLoader) {
        this.a = adLoader;
    }

    @Override
    public final void a(Object event, Map<String, String> params) {
        tx adLoaderInstance = a;
        if (tx.b(adLoaderInstance, params)) {
            if (ay1.i.f.a(b1.I2).booleanValue()) {
                adLoaderInstance.c.execute(new vx(this));
            } else {
                adLoaderInstance.d_4.h();
            }
        }
    }
}
