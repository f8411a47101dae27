package app.videos.callback;

/**
 * Receives the options taps of a folder's videos: the folder's index and the video's position.
 */
public interface ItemMarker {

    void showOptionMenu(int folderIndex, int position);
}
