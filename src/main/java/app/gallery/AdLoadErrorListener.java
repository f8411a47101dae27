package app.gallery;

/**
 * Ad listener that ignores failed ad loads
 */
public class AdLoadErrorListener extends b.c.b.b.a.b_2  {

    /**
     * The holder is not kept. Failed loads are ignored and never retried.
     */
    public AdLoadErrorListener(MediaGridAdapter.NativeAdViewHolder nativeAdViewHolder) {
    }
    @Override
    public void a(int errorCode) {

    }
}
