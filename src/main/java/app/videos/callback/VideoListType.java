/*
 * The two list kinds that NavigationListener.navigate can be asked to show.
 */
package app.videos.callback;

public enum VideoListType {

    MAIN_VIDEO,
    FOLDER_LIST_VIDEO
}
