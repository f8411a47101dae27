/*
 * Robolectric tests of browsing: the three tabs, the Album grouping with its New marks, opening
 * and leaving a folder, the rows of all three camera lists around the ad slots, the Recorded tab's
 * order and cursor closing, and duration text. Rows are compared as Device renders them (name,
 * duration, then New when unseen). They are sorted wherever the order is not the point.
 */
package app.videos;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.videos.util.AppUtils;
import app.videos.util.SeenVideoStore;

import com.google.android.material.tabs.TabLayout;
import com.vivavideoplayer.vivaplayer.R;
import com.vivavideoplayer.vivaplayer.activity.MainActivity;

import device.Device;
import device.MediaStoreProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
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
        // Each clip lasts 65 s and nothing has been seen yet, so every row reads 01:05 and New.
        assertEquals(asList("a.mp4 | 01:05 | New", "b.mp4 | 01:05 | New"), sorted(device.rows()));
    }

    @Test
    public void albumHighlightsFoldersWithAnUnseenVideo() throws Exception {
        video("Movies/a.mp4", "clip.mp4");
        video("Movies/c.mp4", "clip.mp4");
        video("DCIM/Camera/b.mp4", "clip.mp4");
        SeenVideoStore store = new SeenVideoStore();
        // Seen paths are stored in full under the storage root, since the store keys by full path.
        store.markSeen(org.robolectric.RuntimeEnvironment.getApplication(), storage.getRoot() + "/Movies/a.mp4");
        store.markSeen(org.robolectric.RuntimeEnvironment.getApplication(), storage.getRoot() + "/DCIM/Camera/b.mp4");
        start();

        device.step("tab Album");
        // Movies holds one seen and one unseen video, so it is marked New. Camera's only video is
        // seen, so it is not.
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

        // Still on the Album tab, the folder opens again, and back must leave it the same way up
        // did.
        device.step("tap Movies");
        device.step("back");
        assertTrue(activity.findViewById(R.id.tabs_main).isShown());
    }

    @Test
    public void fourteenVideosShowInEveryListAroundTheAdSlotsWithTheirNewLabels() throws Exception {
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 14; i++) {
            video("DCIM/Camera/" + i + ".mp4", "clip.mp4");
            // Odd-numbered clips are marked seen, so only the even-numbered rows expect New.
            if (i % 2 == 1) {
                new SeenVideoStore().markSeen(RuntimeEnvironment.getApplication(), storage.getRoot() + "/DCIM/Camera/" + i + ".mp4");
            }
            expected.add(i + ".mp4 | 01:05" + (i % 2 == 1 ? "" : " | New"));
        }
        start();

        for (String list : LISTS) {
            steps(list);
            List<String> rows = device.rows();
            // Fourteen videos plus three ads make 17 rows. Slots are removed from the highest
            // index down, so the lower indexes still point at their ad rows.
            for (int slot : new int[]{14, 9, 4}) {
                assertFalse(list, rows.remove(slot).contains(".mp4"));
            }
            assertEquals(list, sorted(expected), sorted(rows));
        }
    }

    @Test
    public void recordedListsTheCameraVideosNewestFirstAndClosesItsQuery() throws Exception {
        video("DCIM/Camera/new.mp4", "short.mp4");
        video("Movies/a.mp4", "clip.mp4");
        video("DCIM/Camera/old.mp4", "clip.mp4");
        // Built by hand rather than with start(), so that KeptCursors is set up after new Device
        // installs the media store and before the activity starts.
        device = new Device(storage.getRoot());
        KeptCursors store = Robolectric.setupContentProvider(KeptCursors.class, MediaStore.AUTHORITY);
        device.start();

        device.step("tab Recorded");
        // Compared unsorted. short.mp4 is the later-taken clip, so new.mp4 comes first, and the
        // Movies video is left out of the camera list.
        assertEquals(asList("new.mp4 | 00:02 | New", "old.mp4 | 01:05 | New"), device.rows());
        // Every cursor the app obtained from the media store must be closed by the end, including
        // the one that AppUtils.reloadVideos used.
        assertTrue(store.cursors.stream().allMatch(Cursor::isClosed));
    }

    /** The media store, keeping each cursor that it hands out. */
    public static class KeptCursors extends MediaStoreProvider {
        final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor handed back is the one kept, so the test can later check that very
            // object.
            cursors.add(super.query(uri, projection, selection, selectionArgs, sortOrder));
            return cursors.get(cursors.size() - 1);
        }
    }

    @Test
    public void durationTextHasHoursOnlyWhenThereAreAny() {
        assertEquals("01:05", AppUtils.formatDuration(65000));
        assertEquals("01:02:05", AppUtils.formatDuration(3725000));
    }
}
