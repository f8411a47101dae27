/*
 * Holds one folder path together with public lists of folder paths, folder names, video names and
 * FolderItem entries.
 */
package app.videos.model;

import java.util.ArrayList;

public class FolderGroup {

    public String folderPath;
    public ArrayList<String> folderPaths;
    public ArrayList<String> folderNames;
    public ArrayList<String> videoNames;
    public ArrayList<FolderItem> folders;
}
