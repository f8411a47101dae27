package b.c.b.b.e.a;

import b.c.b.b.a.b_2;

/**
 * Ad service stand-in: wraps the ad listener for the loader builder.
 */
public class jf2 {

    public final b_2 listener;

    public jf2(b_2 listener) {
        this.listener = listener;
    }
}
