/*
 * Hosts all browsing in one container. onCreate fills the static video and folder lists from the
 * media store and only then adds MainFragment. navigate replaces the container with FolderFragment
 * for a tapped folder and puts that on the back stack, so back and the up arrow both pop it. The
 * toolbar is kept in a static field set in onCreate.
 */
package com.vivavideoplayer.vivaplayer.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.videos.callback.NavigationListener;
import app.videos.callback.VideoListType;
import app.videos.fragment.FolderFragment;
import app.videos.fragment.MainFragment;
import app.videos.model.FolderGroup;
import app.videos.model.VideoItem;
import app.videos.util.AppUtils;

import com.vivavideoplayer.vivaplayer.R;

import java.util.ArrayList;

/**
 * The start: the toolbar as action bar, the device's videos loaded, and MainFragment's tabs;
 * a tapped folder's videos open in FolderFragment, and back or the up arrow returns.
 */
public class MainActivity extends AppCompatActivity implements NavigationListener {

    public static Toolbar toolbar;
    /**
     * Shared with AppUtils.reloadVideos, which clears and refills these same objects.
     */
    public static ArrayList<VideoItem> videoList = new ArrayList<>();
    public static ArrayList<FolderGroup> folderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Runs before MainFragment is added, so the lists are already filled when the fragment is
        // created.
        AppUtils.reloadVideos(this);
        // On recreation the fragment manager restores MainFragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new MainFragment(), "MainFragment").commit();
        }
    }

    @Override
    public void navigate(VideoListType videoListType, Bundle bundle) {
        // Other list types are ignored.
        if (videoListType == VideoListType.FOLDER_LIST_VIDEO) {
            FolderFragment folderFragment = new FolderFragment();
            folderFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, folderFragment, "listFrag").addToBackStack(null).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow takes the same path as back and pops FolderFragment. Returning true marks
        // the event handled.
        onBackPressed();
        return true;
    }
}
