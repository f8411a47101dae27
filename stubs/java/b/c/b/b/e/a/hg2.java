package b.c.b.b.e.a;

import android.content.Context;

/**
 * Ad service stand-in: the client registry, whose j.b_4 makes ad loader builders.
 */
public class hg2 {

    public static final hg2 j = new hg2();

    public final Factory b_4 = new Factory();

    /** Makes a loader builder for an ad unit. */
    public static class Factory {
        public pg2 a(Context context, String adUnitId, qa adapter) {
            return new pg2(adUnitId);
        }
    }
}
