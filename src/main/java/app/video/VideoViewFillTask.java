package app.video;

import android.view.ViewGroup;

import com.vivavideoplayer.vivaplayer.activity.videoviewAct;

/**
 * Sets the size of an activity layout to all the screen.
 * Set the video path and videoview focus
 */
public class VideoViewFillTask implements Runnable {
    public final videoviewAct mainActivity;

    public VideoViewFillTask(videoviewAct activity) {

        mainActivity = activity;
    }

    /**
     * Same steps as VideoPlayerFillTask, but the path comes from videoFile and the video is not
     * recorded as seen.
     */
    public void run() {

        int screen_Width = mainActivity.videoLayout.getWidth();
        ViewGroup.LayoutParams params = mainActivity.videoLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The edits above take effect only once the params are set back here.
        mainActivity.videoLayout.setLayoutParams(params);
        mainActivity.videoView.setVideoPath(mainActivity.videoFile.getAbsolutePath());
        // focus on videoview
        mainActivity.videoView.requestFocus();
    }
}
