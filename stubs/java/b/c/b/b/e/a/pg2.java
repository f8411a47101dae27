package b.c.b.b.e.a;

import android.os.RemoteException;

/**
 * Ad service stand-in: the ad loader builder, which keeps what is registered with it.
 */
public class pg2 {

    public final String adUnitId;
    public w4 listener;
    public c2 options;
    public jf2 adListener;

    public pg2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(w4 listener) throws RemoteException {
        this.listener = listener;
    }

    public void a(c2 options) throws RemoteException {
        this.options = options;
    }

    public void a(jf2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    /** The built loader's side of the builder. */
    public pg2 D0() throws RemoteException {
        return this;
    }
}
