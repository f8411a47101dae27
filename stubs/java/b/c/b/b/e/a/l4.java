package b.c.b.b.e.a;

import android.graphics.drawable.Drawable;

import b.c.b.b.a.q.k;

/**
 * Ad service stand-in: the native ad that the loader hands out. It has no icon, price or star
 * rating unless they are set.
 */
public class l4 extends k {

    public final String headline;
    public final String body;
    public final String callToAction;
    public String price;
    public Double starRating;
    /** The icon, or null. */
    public Icon c;

    public l4(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    @Override
    public String a() {
        return body;
    }

    @Override
    public String b() {
        return callToAction;
    }

    @Override
    public String c() {
        return headline;
    }

    @Override
    public String d() {
        return price;
    }

    @Override
    public Double e() {
        return starRating;
    }

    /** An ad's icon image. */
    public static class Icon {
        public final Drawable b_4;

        public Icon(Drawable drawable) {
            b_4 = drawable;
        }
    }
}
