package b.c.b.b.a.q;

/**
 * Ad service stand-in: a loaded native ad and the listener that is handed it.
 */
public abstract class k {

    /** The body text. */
    public abstract String a();

    /** The call to action. */
    public abstract String b();

    /** The headline. */
    public abstract String c();

    /** The price, or null. */
    public abstract String d();

    /** The star rating, or null. */
    public abstract Double e();

    /** Told of each native ad that loads. */
    public interface a_2 {
        void a(k ad);
    }
}
