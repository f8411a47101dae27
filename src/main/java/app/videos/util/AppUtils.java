/*
 * Static helpers with no state of their own, except reloadVideos, which writes MainActivity's two
 * static lists. reloadVideos reads the seen paths from SeenVideoStore and walks one media store
 * query. In that single pass it builds both a flat video list and a grouping by folder, then swaps
 * both into MainActivity. formatDuration turns milliseconds into clock text.
 */
package app.videos.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.util.Log;

import app.videos.model.FolderGroup;
import app.videos.model.FolderItem;
import app.videos.model.VideoItem;

import com.vivavideoplayer.vivaplayer.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's helpers: duration text, whether ads are requested, the reload of
 * MainActivity's lists from the media store, and the check and log calls of the ad holders.
 */
public class AppUtils {

    /**
     * Milliseconds as mm:ss, or hh:mm:ss when there are hours: 65000 gives "01:05".
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        // Hours are shown only from 3600 s up. For example, 3725000 ms is 3725 s, so hours is 1,
        // minutes is 3725 / 60 % 60 = 2 and seconds is 5, giving "01:02:05".
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        // Here seconds is under 3600, so seconds / 60 is already below 60 and needs no modulo.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Ads are requested only while the device has a connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which counts as not connected.
        return network != null && network.isConnected();
    }

    /**
     * Refills MainActivity.videoList and folderList, in place, from the media store: one
     * VideoItem per video (path, and its duration as name) and one FolderGroup per folder.
     */
    public static void reloadVideos(Context context) {
        // Read once per reload. A path absent from this list marks that video's folder item as
        // new.
        List<String> seen = new SeenVideoStore().getSeenVideos(context);
        ArrayList<VideoItem> videos = new ArrayList<>();
        Map<String, FolderGroup> folders = new LinkedHashMap<>();
        // Columns are read by index below: 0 is _data (the full path), 1 the bucket name and 2 the
        // duration. Sorting by datetaken DESC puts the newest video first, both in the flat list
        // and within each folder.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "bucket_display_name", "duration"}, null, null, "datetaken DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoItem video = new VideoItem();
                video.path = cursor.getString(0);
                video.name = cursor.getString(2);
                videos.add(video);

                File file = new File(video.path);
                // Folders are keyed by the file's parent directory, not by bucket name, so two
                // directories with the same name stay apart. The LinkedHashMap keeps them in the
                // order of each folder's first, that is newest, video.
                FolderGroup folder = folders.get(file.getParent());
                if (folder == null) {
                    folder = new FolderGroup();
                    // The folder's shown name is the bucket name of the first video met in that
                    // directory.
                    folder.folderPath = cursor.getString(1);
                    folder.folderPaths = new ArrayList<>();
                    folder.folderNames = new ArrayList<>();
                    folder.videoNames = new ArrayList<>();
                    folder.folders = new ArrayList<>();
                    folders.put(file.getParent(), folder);
                }
                // The four lists of a folder grow together, so index i of each describes the same
                // video.
                folder.folderPaths.add(video.path);
                folder.folderNames.add(file.getName());
                folder.videoNames.add(video.name);
                FolderItem item = new FolderItem();
                item.path = video.path;
                item.isNew = !seen.contains(video.path);
                folder.folders.add(item);
            }
            // The cursor is closed only when the query returned one. A null cursor leaves both
            // lists empty after the swap below.
            cursor.close();
        }
        // The lists are cleared and refilled rather than reassigned, so any holder of these same
        // list objects sees the new contents.
        MainActivity.videoList.clear();
        MainActivity.videoList.addAll(videos);
        MainActivity.folderList.clear();
        MainActivity.folderList.addAll(folders.values());
    }

    /**
     * Throws a NullPointerException with the message when the object is null.
     */
    public static void checkNotNull(Object object, Object message) {
        if (object == null) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            throw new NullPointerException(String.valueOf(message));
        }
    }

    /**
     * Both loggers use the tag "Ads" and pass the throwable, so its stack trace is logged too.
     */
    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
