package b.c.b.b.a;

/**
 * Ad service stand-in: the video options of native ads, and their builder.
 */
public class o {

    public final boolean startMuted;

    o(boolean startMuted) {
        this.startMuted = startMuted;
    }

    /** The builder; a is whether videos start muted. */
    public static class a_2 {
        public boolean a;

        public o a() {
            return new o(a);
        }
    }
}
