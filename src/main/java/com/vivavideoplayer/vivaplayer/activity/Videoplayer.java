/*
 * Reads the path extra, lets VideoPlayerFillTask prepare the VideoView with this activity, then
 * starts playback.
 */
package com.vivavideoplayer.vivaplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.video.VideoPlayerFillTask;

import com.vivavideoplayer.vivaplayer.R;

/**
 * Plays the video at the "videopath" extra, full screen, and has it marked seen.
 */
public class Videoplayer extends AppCompatActivity {

    public View videoLayout;
    public VideoView videoView;
    public String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);
        videoLayout = findViewById(R.id.video_layout);
        videoView = findViewById(R.id.video_view);
        videoPath = getIntent().getStringExtra("videopath");
        // onCreate runs on the UI thread, so runOnUiThread runs the task at once, before start()
        // below. The fields above are therefore already set when it runs.
        runOnUiThread(new VideoPlayerFillTask(this));
        videoView.start();
    }
}
