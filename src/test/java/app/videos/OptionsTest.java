/*
 * Tests the options dialog that each row's options icon opens. Rename renames the file, has the
 * new path scanned, reloads the list and shows a toast. Cancel, an empty name or an existing name
 * leave the files alone and show no toast. Info shows the file's details, or zeros when no
 * metadata is found, and Play starts Videoplayer on the chosen file.
 */
package app.videos;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivavideoplayer.vivaplayer.activity.Videoplayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class OptionsTest extends DeviceTest {

    @Test
    public void renameFromTheVideosTabRenamesScansAndReloads() throws Exception {
        start("Movies/clip.mp4");
        File renamed = new File(storage.getRoot(), "Movies/holiday.mp4");

        device.step("options clip.mp4");
        assertEquals(asList("dialog: clip.mp4 | Play | Rename | Info"), device.screen());
        device.step("press Rename");
        assertEquals(asList("dialog: Rename to | clip.mp4 | CANCEL | OK"), device.screen());
        device.step("type holiday.mp4");
        device.step("press OK");

        // The file is moved on disk, not copied, and the reload shows only the new name.
        assertTrue(renamed.exists());
        assertFalse(new File(storage.getRoot(), "Movies/clip.mp4").exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(renamed.getPath()));
        assertEquals(asList("holiday.mp4 | 01:05 | New"), device.rows());
        assertEquals("Rename file.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelOrAnEmptyNameChangesNothing() throws Exception {
        start("Movies/clip.mp4");

        device.step("options clip.mp4");
        device.step("press Rename");
        device.step("type other.mp4");
        device.step("press CANCEL");
        device.step("options clip.mp4");
        device.step("press Rename");
        // "type " leaves an empty text after Device trims it, so the field is emptied before OK.
        device.step("type ");
        device.step("press OK");

        assertEquals(asList("clip.mp4"), asList(new File(storage.getRoot(), "Movies").list()));
        assertEquals(asList("clip.mp4 | 01:05 | New"), device.rows());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void renameToAnotherFilesNameKeepsBothFilesInEveryList() throws Exception {
        start("DCIM/Camera/a.mp4", "DCIM/Camera/b.mp4");

        for (String list : LISTS) {
            // Each pass tries, from a different list, to rename b.mp4 onto the existing a.mp4.
            // Since every attempt fails, b.mp4 is still there for the next pass.
            steps(list + ";options b.mp4;press Rename;type a.mp4;press OK");
        }
        assertEquals(asList("a.mp4", "b.mp4"), sorted(asList(new File(storage.getRoot(), "DCIM/Camera").list())));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void infoOfAFileWithoutResolutionOrDurationShowsZeroInEveryList() throws Exception {
        start("DCIM/Camera/clip.mp4");

        for (String list : LISTS) {
            steps(list + ";options clip.mp4");
            // Reset after the options dialog opens and before Info, so the info read finds no
            // metadata for the clip.
            ShadowMediaMetadataRetriever.reset();
            device.step("press Info");
            assertTrue(list, device.screen().get(0).contains(" | Resolution:0*0 | Duration:00:00 | Size: | OK"));
            // Back here cancels the open info dialog rather than leaving the activity.
            device.step("back");
        }
    }

    @Test
    public void infoFromTheRecordedTabShowsTheFilesMetadata() throws Exception {
        start("DCIM/Camera/clip.mp4");

        device.step("tab Recorded");
        device.step("options clip.mp4");
        device.step("press Info");
        assertEquals(asList("dialog: Name:clip.mp4 | Path:" + storage.getRoot() + "/DCIM/Camera/clip.mp4"
                + " | Datetime:20240501T100000.000Z | Resolution:320*240 | Duration:01:05 | Size: | OK"), device.screen());
    }

    @Test
    public void playFromAFoldersOptionsPlaysThatFile() throws Exception {
        start("Movies/a.mp4", "Movies/b.mp4");

        device.step("tab Album");
        device.step("tap Movies");
        device.step("options b.mp4");
        assertEquals(asList("dialog: b.mp4 | Play | Rename | Info"), device.screen());
        device.step("press Play");
        // The started activity receives the full path of the row chosen in the folder.
        assertEquals(storage.getRoot() + "/Movies/b.mp4", ((Videoplayer) device.top()).videoPath);
    }
}
