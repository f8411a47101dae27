package app.videos.model;

public class FolderItem {

    public String path;

    /**
     * A plain public flag with no accessor, unlike path: the video is not yet seen.
     */
    public boolean isNew;

    public String getPath() {
        return path;
    }
}
