/*
 * Callback that receives a file path. In FolderVideosFragment it starts playback of that path.
 */
package app.videos.callback;

public interface PathClickListener {

    void onPathSelected(String path);
}
