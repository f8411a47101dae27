package app.videos;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import a.p.w;

import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.videos.util.SeenVideoStore;

import com.google.android.material.tabs.TabLayout;
import com.vivavideoplayer.vivaplayer.R;
import com.vivavideoplayer.vivaplayer.activity.MainActivity;

import org.junit.Test;

import java.util.List;

public class BrowseTest extends DeviceTest {

    @Test
    public void startShowsTheTabsAndEveryVideo() throws Exception {
        MainActivity activity = start("Movies/a.mp4", "DCIM/Camera/b.mp4");

        TabLayout tabs = activity.findViewById(R.id.tabs_main);
        assertEquals("Videos", tabs.getTabAt(0).getText());
        assertEquals("Album", tabs.getTabAt(1).getText());
        assertEquals("Recorded", tabs.getTabAt(2).getText());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MainFragment"));
        assertEquals(asList("a.mp4 | 01:05 | New", "b.mp4 | 01:05 | New"), sorted(device.rows()));
    }

    @Test
    public void albumHighlightsFoldersWithAnUnseenVideo() throws Exception {
        video("Movies/a.mp4", "clip.mp4");
        video("Movies/c.mp4", "clip.mp4");
        video("DCIM/Camera/b.mp4", "clip.mp4");
        SeenVideoStore store = new SeenVideoStore();
        store.markSeen(org.robolectric.RuntimeEnvironment.getApplication(), storage.getRoot() + "/Movies/a.mp4");
        store.markSeen(org.robolectric.RuntimeEnvironment.getApplication(), storage.getRoot() + "/DCIM/Camera/b.mp4");
        start();

        device.step("tab Album");
        assertEquals(asList("Camera | 1 video", "Movies | 2 video | New"), sorted(device.rows()));
    }

    @Test
    public void aFolderOpensWithItsVideosAndBackReturnsToTheTabs() throws Exception {
        MainActivity activity = start("Movies/a.mp4", "Movies/c.mp4", "DCIM/Camera/b.mp4");

        device.step("tab Album");
        device.step("tap Movies");
        Fragment folder = activity.getSupportFragmentManager().findFragmentByTag("listFrag");
        assertTrue(folder.isResumed());
        assertEquals("Movies", ((TextView) activity.findViewById(R.id.txt_title_ac)).getText().toString());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(asList("a.mp4 | 01:05 | New", "c.mp4 | 01:05 | New"), sorted(device.rows()));

        device.step("up");
        assertFalse(folder.isAdded());
        assertTrue(activity.findViewById(R.id.tabs_main).isShown());

        device.step("tap Movies");
        device.step("back");
        assertTrue(activity.findViewById(R.id.tabs_main).isShown());
    }

    @Test
    public void aFolderOfSixShowsAllSixAroundTheAdSlot() throws Exception {
        start("Movies/1.mp4", "Movies/2.mp4", "Movies/3.mp4", "Movies/4.mp4", "Movies/5.mp4", "Movies/6.mp4");

        device.step("tab Album");
        device.step("tap Movies");
        List<String> rows = device.rows();
        assertTrue(rows.get(4).startsWith("Test ad"));
        rows.remove(4);
        assertEquals(asList("1.mp4 | 01:05 | New", "2.mp4 | 01:05 | New", "3.mp4 | 01:05 | New",
                "4.mp4 | 01:05 | New", "5.mp4 | 01:05 | New", "6.mp4 | 01:05 | New"), sorted(rows));
    }

    @Test
    public void recordedListsTheCameraVideosNewestFirst() throws Exception {
        video("DCIM/Camera/new.mp4", "short.mp4");
        start("Movies/a.mp4", "DCIM/Camera/old.mp4");

        device.step("tab Recorded");
        assertEquals(asList("new.mp4 | 00:02 | New", "old.mp4 | 01:05 | New"), device.rows());
    }

    @Test
    public void durationTextHasHoursOnlyWhenThereAreAny() {
        assertEquals("01:05", w.a(65000));
        assertEquals("01:02:05", w.a(3725000));
    }
}
