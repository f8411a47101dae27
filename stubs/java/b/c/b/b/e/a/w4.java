package b.c.b.b.e.a;

import b.c.b.b.a.q.k;

/**
 * Ad service stand-in: wraps the native-ad listener for the loader builder.
 */
public class w4 {

    public final k.a_2 listener;

    public w4(k.a_2 listener) {
        this.listener = listener;
    }
}
