package app.video;

import android.view.ViewGroup;

import app.videos.util.SeenVideoStore;

import com.vivavideoplayer.vivaplayer.activity.Videoplayer;

/**
 * Sets the size of an activity layout to all the screen.
 * Set the video path and videoview focus
 */
public class VideoPlayerFillTask implements Runnable {
    /**
     * The video activity
     */
    public final Videoplayer mainActivity;

    /**
     * Creates a new task for the video player activity passed in
     *
     * @param activity activity
     */
    public VideoPlayerFillTask(Videoplayer activity) {
        mainActivity = activity;
    }

    /**
     * Touches views, so run it on the UI thread. The path is set before it is recorded as seen,
     * and focus is requested last.
     */
    @Override
    public void run() {
        // sets the video to full width and height
        int width = mainActivity.videoLayout.getWidth();
        ViewGroup.LayoutParams params = mainActivity.videoLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The params object is edited in place; handing it back through setLayoutParams is what
        // makes the layout use the new size.
        mainActivity.videoLayout.setLayoutParams(params);

        // sets the video path
        mainActivity.videoView.setVideoPath(mainActivity.videoPath);

        // marks videos as seen
        new SeenVideoStore().markSeen(mainActivity, mainActivity.videoPath);

        // focus on videoview
        mainActivity.videoView.requestFocus();
    }
}
