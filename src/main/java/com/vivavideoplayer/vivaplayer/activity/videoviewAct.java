/*
 * Turns the incoming view intent's data URI into a File, lets VideoViewFillTask prepare the
 * VideoView with this activity, then starts playback.
 */
package com.vivavideoplayer.vivaplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.video.VideoViewFillTask;

import com.vivavideoplayer.vivaplayer.R;

import java.io.File;

/**
 * Plays, full screen, the video file that another app asked to view.
 */
public class videoviewAct extends AppCompatActivity {

    public View videoLayout;
    public VideoView videoView;
    public File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);
        videoLayout = findViewById(R.id.video_layout);
        videoView = findViewById(R.id.video_view);
        videoFile = new File(getIntent().getData().getPath());
        // Runs at once on the UI thread, so it runs before start() below.
        runOnUiThread(new VideoViewFillTask(this));
        videoView.start();
    }
}
