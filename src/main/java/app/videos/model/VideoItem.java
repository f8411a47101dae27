/*
 * Holds a video's file path and its name, with public fields only.
 */
package app.videos.model;

public class VideoItem {

    public String path;

    public String name;
}
