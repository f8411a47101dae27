package b.c.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.c.b.b.e.a.l4;
import b.c.b.b.e.a.pg2;

/**
 * Ad service stand-in: the ad loader. Each request is answered with one test native ad, handed
 * on the main thread to the native-ad listener that the builder registered.
 */
public class c {

    private final pg2 builder;

    public c(Context context, pg2 builder) {
        this.builder = builder;
    }

    /** Loads one ad for the request. */
    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                builder.listener.listener.a(new l4("Test ad", "Test native ad for " + builder.adUnitId,
                        "Open"));
            }
        });
    }
}
