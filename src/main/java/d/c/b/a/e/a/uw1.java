package d.c.b.a.e.a;

public final class uw1 implements ya1 {
    public static final ya1 a = new uw1();

    // Accepts the codes 0, 1, 2 and 4, which map to a known lw1.b_2 value.
    @Override
    public final boolean a(int networkType) {
        // Code 3 and any other value map to null, so the method returns false for them.
        return (networkType != 0 ? networkType != 1 ? networkType != 2 ? networkType != 4 ? null : lw1.b_2.LTE : lw1.b_2.THREE_G : lw1.b_2.TWO_G
                : lw1.b_2.CELLULAR_NETWORK_TYPE_UNSPECIFIED) != null;
    }
}
