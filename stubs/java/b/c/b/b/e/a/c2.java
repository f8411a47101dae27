package b.c.b.b.e.a;

import b.c.b.b.a.q.d;

/**
 * Ad service stand-in: wraps the native ad options for the loader builder.
 */
public class c2 {

    public final d options;

    public c2(d options) {
        this.options = options;
    }
}
