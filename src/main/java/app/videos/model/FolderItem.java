package app.videos.model;

public class FolderItem {

    public String folderName;

    /**
     * A plain public flag with no accessor, unlike folderName.
     */
    public boolean checked;

    public String getFolderName() {
        return folderName;
    }
}
