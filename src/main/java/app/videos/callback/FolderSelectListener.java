/*
 * One-method callback that receives the adapter position of a tapped row.
 */
package app.videos.callback;

/**
 * Receives the position of a tapped row: a folder to open, or a video whose options to show.
 */
public interface FolderSelectListener {

    void onFolderSelected(int position);
}
