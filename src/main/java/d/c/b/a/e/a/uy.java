/*
 * Notifies the t3 callback in ty.j.d, if one is set, with the ad from ty.l and a wrapped ty.f. A
 * RemoteException from that call is logged and not rethrown.
 */
package d.c.b.a.e.a;

import android.os.RemoteException;

public final class uy implements Runnable {
    public final ty b;

    public uy(ty owner) {
        this.b = owner;
    }

    @Override
    public final void run() {
        ty owner = this.b;
        t3 adLoadCb = owner.j.d;
        if (adLoadCb != null) {
            try {
                oy1 loadedAd = owner.l.get();
                adLoadCb.t1(loadedAd, new d.c.b.a.c.b_2<>(owner.f));
            } catch (RemoteException e) {
                d.c.b.a.a.o.a.D1("RemoteException when notifyAdLoad is called", e);
            }
        }
    }
}
