/*
 * Runs 100 ms after a FolderLoadTask finishes and shows the holder's new label if any video in the
 * folder group at the task's position in MainActivity.folderList has isNew set. It only ever shows
 * the label; FolderAdapter hides it on each bind.
 */
package app.gallery;

import android.view.View;

import com.vivavideoplayer.vivaplayer.activity.MainActivity;

public class NewHighlightTask implements Runnable {
    /**
     * The load task for this hightlight attempt
     */
    public final FolderAdapter.FolderLoadTask loadTask;

    /**
     * Creates a new highlight task
     * @param task load task
     */
    public NewHighlightTask(FolderAdapter.FolderLoadTask task) {
        loadTask = task;
    }

    @Override
    public void run() {
        for (int k = 0; k < MainActivity.folderList.get(loadTask.position).folders.size(); k++) {
            try {
                // Any exception while reading an entry ends the scan at that entry.
                if (MainActivity.folderList.get(loadTask.position).folders.get(k).isNew) {
                    loadTask.holder.newHighlight.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }
}
