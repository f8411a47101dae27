package b.c.b.b.a.q;

import b.c.b.b.a.o;

/**
 * Ad service stand-in: the native ad options, and their builder.
 */
public class d {

    public final o videoOptions;
    public final int adChoicesPlacement;

    d(o videoOptions, int adChoicesPlacement) {
        this.videoOptions = videoOptions;
        this.adChoicesPlacement = adChoicesPlacement;
    }

    /** The builder; e is the video options and f the corner of the ad choices icon. */
    public static class a_2 {
        public o e;
        public int f;

        public d a() {
            return new d(e, f);
        }
    }
}
