/*
 * Tests playback. Tapping a row in any list starts Videoplayer on that path and removes the row's
 * New mark everywhere. A view intent from outside opens videoviewAct without touching the seen
 * store.
 */
package app.videos;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.videos.util.SeenVideoStore;

import com.vivavideoplayer.vivaplayer.activity.Videoplayer;
import com.vivavideoplayer.vivaplayer.activity.videoviewAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

public class PlayTest extends DeviceTest {

    /**
     * Checks the top activity's path field, the path the VideoView was given, and that playback
     * was started.
     */
    private void assertPlays(String path) {
        Videoplayer player = (Videoplayer) device.top();
        assertEquals(path, player.videoPath);
        assertEquals(path, shadowOf(player.videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
    }

    @Test
    public void aTappedVideoPlaysAndLosesItsNewLabel() throws Exception {
        start("Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4", "DCIM/Camera/d.mp4");

        device.step("tap b.mp4");
        assertPlays(storage.getRoot() + "/Movies/b.mp4");
        device.step("back");
        // After back, only the played b.mp4 has lost New.
        assertEquals(asList("a.mp4 | 01:05 | New", "b.mp4 | 01:05", "c.mp4 | 01:05 | New", "d.mp4 | 01:05 | New"),
                sorted(device.rows()));

        device.step("tab Recorded");
        device.step("tap d.mp4");
        assertPlays(storage.getRoot() + "/DCIM/Camera/d.mp4");
        device.step("back");
        assertEquals(asList("d.mp4 | 01:05"), device.rows());
        device.step("tab Album");
        // Camera's only video is now seen, so its folder loses New. Movies keeps New while a.mp4
        // and c.mp4 are unseen.
        assertEquals(asList("Camera | 1 video", "Movies | 3 video | New"), sorted(device.rows()));

        device.step("tap Movies");
        device.step("tap a.mp4");
        assertPlays(storage.getRoot() + "/Movies/a.mp4");
        device.step("back");
        assertEquals(asList("a.mp4 | 01:05", "b.mp4 | 01:05", "c.mp4 | 01:05 | New"), sorted(device.rows()));
    }

    @Test
    public void aViewIntentPlaysTheFileInVideoviewActAndLeavesItUnseen() throws Exception {
        start();
        // Stored after start, so the reload at launch did not see it; the view intent reaches the
        // file directly.
        File file = video("Download/x.mp4", "short.mp4");

        device.step("view " + file);
        videoviewAct player = (videoviewAct) device.top();
        assertEquals(file, player.videoFile);
        assertEquals(file.getPath(), shadowOf(player.videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
        // Playing through videoviewAct records nothing as seen.
        assertTrue(new SeenVideoStore().getSeenVideos(player).isEmpty());
    }
}
