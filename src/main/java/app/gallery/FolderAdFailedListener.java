/*
 * Callback given to the folder ad loader; its constructor and a(int) do nothing.
 */
package app.gallery;

public class FolderAdFailedListener extends b.c.b.b.a.b_2 {
    public FolderAdFailedListener(VideoFolderAdapter.FolderNativeAdHolder folderNativeAdHolder) {
    }

    @Override
    public void a(int i) {
    }
}
