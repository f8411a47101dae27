/*
 * Base of the app's Robolectric tests. Each test gets an empty temporary storage folder and fills
 * it by copying test clips. It then builds a Device over that folder and starts MainActivity.
 * Helpers run step lists separated by ";" and sort row lists for comparisons where order does not
 * matter.
 */
package app.videos;

import app.videos.fragment.MainFragment;

import com.vivavideoplayer.vivaplayer.activity.MainActivity;

import device.Device;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the app on a device whose storage holds copies of the test videos: clip.mp4 (65 s,
 * 320x240, taken 2024-05-01) and short.mp4 (2 s, 160x120, taken 2025-01-01).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class DeviceTest {

    /**
     * A fresh folder per test, deleted afterwards, so stored videos never carry over between
     * tests.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    protected Device device;

    /** The steps to each list of the camera's videos: the Videos tab, the Recorded tab, its folder. */
    protected static final String[] LISTS = {"tab Videos", "tab Recorded", "tab Album;tap Camera"};

    /**
     * Robolectric runs all tests in one JVM, so MainFragment's static fields would otherwise keep
     * values that an earlier test set.
     */
    @Before
    public void newProcess() {
        // A new process starts with the fields' first values.
        MainFragment.spanCount = 1;
        MainFragment.isGridListView = true;
    }

    protected File video(String path, String source) throws IOException {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        // Files.copy without options throws FileAlreadyExistsException, so each path may be stored
        // only once per test.
        Files.copy(new File("src/test/resources/videos/" + source).toPath(), file.toPath());
        return file;
    }

    /** Stores clip.mp4 under each path, then starts MainActivity. */
    protected MainActivity start(String... paths) throws IOException {
        for (String path : paths) {
            video(path, "clip.mp4");
        }
        // A new Device per call, so each start() installs the media store over the files stored so
        // far.
        device = new Device(storage.getRoot());
        return device.start();
    }

    protected void steps(String steps) {
        for (String step : steps.split(";")) {
            device.step(step);
        }
    }

    protected static List<String> sorted(List<String> rows) {
        // Sorts a copy, leaving the caller's list in its shown order.
        List<String> copy = new ArrayList<>(rows);
        Collections.sort(copy);
        return copy;
    }
}
