/*
 * Callback given to the video ad loader; its constructor and a(int) do nothing.
 */
package app.gallery;

public class VideoAdFailedListener extends b.c.b.b.a.b_2 {
    public VideoAdFailedListener(VideoListAdapter.VideoNativeAdHolder folderNativeAdHolder) {
    }

    @Override
    public void a(int i) {
    }
}
