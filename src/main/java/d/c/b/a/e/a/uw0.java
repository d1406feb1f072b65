/*
 * Gathers state for the context in tw0 and returns it as an sw0 when called. The sw0 receives a
 * package flag, yi.n on the context, config c.b, ej.r(), the target SDK version and
 * DynamiteModule.b for the ads dynamite module.
 */
package d.c.b.a.e.a;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.concurrent.Callable;

public final class uw0 implements Callable {
    public final tw0 a;

    public uw0(tw0 config) {
        this.a = config;
    }

    @Override
    public final Object call() {
        tw0 localConfig = this.a;
        boolean packageState = d.c.b.a.b.l.b_2.a(localConfig.b).c();
        yi utils = d.c.b.a.a.p.l.B.c;
        boolean contextState = yi.n(localConfig.b);
        String info = localConfig.c.b;
        ej environment = d.c.b.a.a.p.l.B.e;
        boolean globalState = ej.r();
        yi unused = d.c.b.a.a.p.l.B.c;
        // Stays 0 when the context returns no ApplicationInfo, so sw0 then receives 0 as the
        // target SDK version.
        int targetSdkVersion = 0;
        ApplicationInfo applicationInfo = localConfig.b.getApplicationInfo();
        if (applicationInfo != null) {
            targetSdkVersion = applicationInfo.targetSdkVersion;
        }
        int moduleVersion = DynamiteModule.b(localConfig.b, "com.google.android.gms.ads.dynamite");
        return new sw0(packageState, contextState, info, globalState, targetSdkVersion, moduleVersion);
    }
}
