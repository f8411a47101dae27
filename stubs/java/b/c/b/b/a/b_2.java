package b.c.b.b.a;

/**
 * Ad service stand-in (Google Mobile Ads is not served): the ad listener under its obfuscated
 * name. a(int) is told when an ad fails to load; the stand-in's loads do not fail.
 */
public abstract class b_2 {

    public void a(int errorCode) {
    }
}
