/*
 * Builds and holds a graph of mf1 providers from the parent tv component, the i10 request module
 * and the sa0 and o90 values. The constructor creates the providers so that each field a step
 * reads has already been set by an earlier step; moving a step above the one that fills a field it
 * uses would pass null. Many providers are grouped into if1 sets, and each set feeds one aggregate
 * provider such as u30, c40 or a30. The overridden getters a() to e() and g() each return one
 * provider's value per call, and f() builds a dq0 from seven of them.
 */
package d.c.b.a.e.a;

import java.util.Set;

import org.json.JSONObject;

public final class uv extends ha0 {
    /**
     * The parent component; after construction only f() reads it, for its d2 provider.
     */
    public final tv o0;

    // Builds the provider graph; most providers are wrapped in bf1 unless they already are one.
    public uv(tv component, i10 requestModule, sa0 adConfig, o90 appInfo, rv module) {
        this.o0 = component;
        this.b = adConfig;
        this.c = appInfo;
        mf1 provider = new hy(component.k2.I);
        Object uninitialized = bf1.c;
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.d_4 = provider;
        // e and f are stored unwrapped. e feeds na0, gy, sx, z60, t60, n90, ea0 and u90, so it is
        // shared across most of the graph.
        j10 deviceInfo = new j10(requestModule);
        this.e = deviceInfo;
        q90 jsonConfig = new q90(appInfo);
        this.f = jsonConfig;
        provider = new na0(deviceInfo, jsonConfig);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.g = provider;
        // r90 takes g, the provider just wrapped, and p90 then takes h, so i depends on both g and
        // h.
        r90 responseParser = new r90(appInfo, provider);
        this.h = responseParser;
        provider = new p90(appInfo, responseParser);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.i = provider;
        provider = new gy(this.e, component.k2.j, provider, f90.a);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.j = provider;
        provider = new zx(component.d_4, provider);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.k = provider;
        provider = new ey(this.j, this.d_4, (mf1) q01.a_4);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.l = provider;
        // m comes from the static dy.a rather than a constructor. It is the common source for iy,
        // fy and jy below (n, y and U), and each of those also takes q01.a_4 and i.
        provider = dy.a(this.d_4, this.k, component.k2.c, provider, component.k2.g);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.m = provider;
        provider = new iy(provider, (mf1) q01.a_4, this.i);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.n = provider;
        // The two if1.a arguments equal the number of adds to a and to b that follow. Here that is
        // 0 and 3; for the t set below it is 2 and 2 (H1 and s into a, I1 and J1 into b). This
        // class's own single q60 providers (s, v, z, C, G, J, N) always go into a, and its Set
        // providers (n, y, U) into b. Keep the counts in step when editing a set.
        kf1 builder = if1.a(0, 3);
        builder.b.add(component.F1);
        builder.b.add(component.G1);
        builder.b.add(this.n);
        if1 set = builder.b();
        this.o = set;
        provider = new u30(set);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.p = provider;
        l10 userInfo = new l10(requestModule);
        this.q = userInfo;
        // r is shared by a20, z10, b20 and c20, which become s, v, z and J. Each of them takes
        // q01.a_4 and is placed in a different set.
        provider = new sx(userInfo, this.e, component.M);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.r = provider;
        this.s = new a20(provider, (mf1) q01.a_4);
        builder = if1.a(2, 2);
        builder.a.add(component.H1);
        builder.b.add(component.I1);
        builder.b.add(component.J1);
        builder.a.add(this.s);
        set = builder.b();
        this.t = set;
        provider = new c40(set);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.u = provider;
        this.v = new z10(this.r, (mf1) q01.a_4);
        builder = if1.a(3, 2);
        builder.a.add(component.K1);
        builder.a.add(component.L1);
        builder.b.add(component.M1);
        builder.b.add(component.N1);
        builder.a.add(this.v);
        set = builder.b();
        this.w = set;
        provider = new a30(set);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.x = provider;
        provider = new fy(this.m, (mf1) q01.a_4, this.i);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.y = provider;
        this.z = new b20(this.r, (mf1) q01.a_4);
        // A, built from sa0, is read by rb0, cb0.a, n90, ea0 and the sd0, qd0, xd0, nd0 and vd0
        // providers.
        ua0 adHolder = new ua0(adConfig);
        this.A = adHolder;
        provider = new rb0(adHolder, this.h);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.B = provider;
        this.C = new w90(appInfo, provider);
        builder = if1.a(4, 3);
        builder.a.add(component.O1);
        builder.a.add(component.P1);
        builder.b.add(component.Q1);
        builder.b.add(component.R1);
        builder.b.add(this.y);
        builder.a.add(this.z);
        builder.a.add(this.C);
        set = builder.b();
        this.D = set;
        provider = new l30(set);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.E = provider;
        provider = new z60(this.e, component.M);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.F = provider;
        this.G = new y10(provider, (mf1) q01.a_4);
        builder = if1.a(1, 1);
        builder.b.add(component.S1);
        builder.a.add(this.G);
        set = builder.b();
        this.H = set;
        provider = new w60(set);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.I = provider;
        this.J = new c20(this.r, (mf1) q01.a_4);
        // Worked count: a receives T1, U1, V1, Z1 and J (5) and b receives W1, X1 and Y1 (3),
        // which matches if1.a(5, 3).
        builder = if1.a(5, 3);
        builder.a.add(component.T1);
        builder.a.add(component.U1);
        builder.a.add(component.V1);
        builder.b.add(component.W1);
        builder.b.add(component.X1);
        builder.b.add(component.Y1);
        builder.a.add(component.Z1);
        builder.a.add(this.J);
        set = builder.b();
        this.K = set;
        provider = new g40(set);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.L = provider;
        provider = new n10(this.u);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.M = provider;
        // this.a is the f20 from its field initializer, which runs before this constructor body,
        // so g20 does not receive null here.
        this.N = new g20(this.a, provider);
        builder = if1.a(1, 1);
        builder.b.add(component.e2);
        builder.a.add(this.N);
        set = builder.b();
        this.O = set;
        provider = new q40(set);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.P = provider;
        builder = if1.a(0, 1);
        builder.b.add(component.f2);
        set = builder.b();
        this.Q = set;
        provider = new l70(set);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.R = provider;
        t90 pingManager = new t90(appInfo);
        this.S = pingManager;
        provider = new fb0(pingManager, component.k2.g);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.T = provider;
        provider = new jy(this.m, (mf1) q01.a_4, this.i);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.U = provider;
        builder = if1.a(0, 2);
        builder.b.add(component.g2);
        builder.b.add(this.U);
        set = builder.b();
        this.V = set;
        // t60 reads component.m, the V set and e. The result, W, becomes the fifteenth of the
        // sixteen arguments to n90 below.
        provider = new t60(component.m, set, this.e);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.W = provider;
        provider = new n90(component.m, component.h0, this.f, this.S, this.A, component.t0, this.E, this.x, this.e, component.k2.j, component.A, this.m, this.T, component.k2.g, provider, component.M);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.X = provider;
        this.Y = new s90(appInfo, provider);
        provider = new v90(component.k2.j, f90.a);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.Z = provider;
        provider = new x90(provider, component.k2.c, component.m, component.k2.g);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.a0 = provider;
        // b0 is kept unwrapped and passed straight into cb0.a, whose result c0 later feeds vd0 and
        // ea0.
        ob0 jsonWriter = new ob0(component.m, component.r1, this.S, provider, this.Y);
        this.b0 = jsonWriter;
        this.c0 = cb0.a(component.m, component.G, component.A, this.h, this.A, jsonWriter, component.k2.c, (mf1) q01.a_4);
        k10 adUnitId = new k10(requestModule);
        this.d0 = adUnitId;
        // e0 is created as a bare af1 and handed to sd0, qd0, xd0, nd0 and vd0 before the ea0
        // provider is built, and ea0 takes those five as f0 to j0. The af1.a call below is the
        // only step that passes that ea0 provider on, together with e0.
        af1 signalHolder = new af1();
        this.e0 = signalHolder;
        provider = new sd0(adUnitId, signalHolder, this.A);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.f0 = provider;
        provider = new qd0(this.d0, this.e0, this.A);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.g0 = provider;
        provider = new xd0(this.d0, this.e0, this.A);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.h0 = provider;
        provider = new nd0(this.e0, this.A);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.i0 = provider;
        provider = new vd0(component.d_4, this.A, this.c0, this.e0);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.j0 = provider;
        ta0 timeoutHandler = new ta0(adConfig, component.d_4, component.A);
        this.k0 = timeoutHandler;
        provider = ea0.a(component.k2.c, this.A, this.Y, this.c0, this.h, component.h0, this.f0, this.g0, this.h0, this.i0, this.j0, timeoutHandler, component.t0, component.k2.j, component.d_4, this.q, this.e, this.p, this.L, this.d0);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        // The ea0 provider is not stored in any field, so this call is the only place it is used.
        // It has to follow the ea0 construction above.
        af1.a(this.e0, provider);
        // ke0 combines x, u and P with component.j2 and component.d2, the same d2 provider that
        // f() reads.
        provider = new ke0(this.x, this.u, component.j2, this.P, component.d2);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.l0 = provider;
        provider = new u90(component.m, this.e);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.m0 = provider;
        // jd0 takes a0, which x90 builds on Z, and m0, the u90 provider just above.
        provider = new jd0(component.k2.c, this.a0, provider);
        if (!(provider instanceof bf1)) {
            provider = new bf1(provider);
        }
        this.n0 = provider;
    }

    @Override
    public final z90 g() {
        // Returns the value of e0, the af1 shared with f0 to j0 in the constructor.
        return this.e0.get();
    }

    @Override
    public final dq0 f() {
        // Resolves seven providers on each call, in this argument order. x, E and u are also
        // returned alone by c(), d() and b(), and d2 comes from the parent component.
        return new dq0(this.x.get(), this.E.get(), this.u.get(), this.L.get(), this.o0.d2.get(), this.P.get(), this.R.get());
    }

    @Override
    public final o30 a() {
        return this.p.get();
    }

    @Override
    public final v30 b() {
        return this.u.get();
    }

    @Override
    public final y20 c() {
        return this.x.get();
    }

    @Override
    public final u60 e() {
        return this.I.get();
    }

    @Override
    public final j30 d() {
        return this.E.get();
    }

    /**
     * b and c keep the raw constructor arguments. Each mf1 field below is assigned exactly once,
     * in the constructor, and most of them hold a bf1.
     */
    public sa0 b;
    public o90 c;
    public f20 a = new f20();
    public mf1<JSONObject> i;
    public mf1<ya0> c0;
    public mf1<String> d0;
    public mf1<fa0> A;
    public mf1<db0> T;
    public mf1<ut1> Z;
    public mf1<rd0> f0;
    public mf1<ld0> i0;
    public mf1<od0> g0;
    public mf1<z90> e0;
    public mf1<wd0> h0;
    public mf1<j30> E;
    public mf1<zd0> S;
    public mf1<td0> j0;
    public mf1<ah> k0;
    public mf1<qz0> q;
    public mf1<iz0> e;
    public mf1<o9> d_4;
    public mf1<ay> m;
    public mf1<gb0> b0;
    public mf1<JSONObject> f;
    public mf1<oa0> Y;
    public mf1<i90> X;
    public mf1<q60<d.c.b.a.a.p.a.o>> N;
    public mf1<q60<m30>> z;
    public mf1<q60<b30>> s;
    public mf1<o30> p;
    public mf1<rx> r;
    public mf1<yx> k;
    public mf1<u60> I;
    public mf1<tx> l;
    public mf1<m10> M;
    public mf1<ja0> h;
    public mf1<y20> x;
    public mf1<v30> u;
    public mf1<qb0> B;
    public mf1<q60<m30>> C;
    public mf1<e40> L;
    public mf1<l40> P;
    public mf1<Set<q60<m30>>> y;
    public mf1<Set<q60<ex1>>> w;
    public mf1<Set<q60<h40>>> K;
    public mf1<Set<q60<m30>>> D;
    public mf1<ed0> n0;
    public mf1<r60> m0;
    public mf1<Set<q60<d.c.b.a.a.p.a.o>>> O;
    public mf1<Set<q60<n30>>> n;
    public mf1<f70> R;
    public mf1<Set<q60<au1>>> U;
    public mf1<Set<q60<x60>>> H;
    public mf1<Set<q60<d.c.b.a.a.j.a>>> Q;
    public mf1<Set<q60<b30>>> t;
    public mf1<r60> W;
    public mf1<Set<q60<n30>>> o;
    public mf1<q60<ex1>> v;
    public mf1<y60> F;
    public mf1<ly> a0;
    public mf1<Set<q60<au1>>> V;
    public mf1<ut1> j;
    public mf1<q60<h40>> J;
    public mf1<q60<x60>> G;
    public mf1<ka0> g;
    public mf1<he0> l0;
}
