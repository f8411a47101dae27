/*
 * Wraps one private SharedPreferences file, seen_videos, which holds a string set of played paths
 * plus two view settings. Every call reopens the file by name, so no state lives in the object and
 * a new instance each time works the same.
 */
package app.videos.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps, in SharedPreferences, the paths of the videos that were played and the grid/list choice.
 */
public class SeenVideoStore {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("seen_videos", Context.MODE_PRIVATE);
    }

    public List<String> getSeenVideos(Context context) {
        // Copied into a new list because the set that SharedPreferences returns must not be
        // modified. The order of the paths is not defined.
        return new ArrayList<>(preferences(context).getStringSet("seen", Collections.<String>emptySet()));
    }

    public void markSeen(Context context, String path) {
        // A fresh HashSet is written back, and adding a path that is already present leaves the
        // set unchanged. apply() updates memory at once and the disk later.
        Set<String> seen = new HashSet<>(getSeenVideos(context));
        seen.add(path);
        preferences(context).edit().putStringSet("seen", seen).apply();
    }

    /**
     * 0 while nothing has been saved.
     */
    public static int getSpanCount(Context context) {
        return preferences(context).getInt("span_count", 0);
    }

    public static void setSpanCount(int spanCount, Context context) {
        preferences(context).edit().putInt("span_count", spanCount).apply();
    }

    /**
     * True for the one-column list.
     */
    public static boolean isGridListView(Context context) {
        return preferences(context).getBoolean("grid_list_view", true);
    }

    public static void setGridListView(boolean gridListView, Context context) {
        preferences(context).edit().putBoolean("grid_list_view", gridListView).apply();
    }
}
