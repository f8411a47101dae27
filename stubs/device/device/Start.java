package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.QueuedWork;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start command's host (not part of the test suite): a phone under Robolectric holding the
 * video files under -Dvideos=FOLDER starts the app, prints what each of the three tabs shows, then
 * does the steps in -Dsteps (see Device.step, separated by ';') and prints the screen after each.
 * The window is saved as target/screen.png. The app's saved settings stay in target/device-data
 * from one start to the next.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start {

    @Test
    public void start() throws Exception {
        File data = new File("target/device-data/shared_prefs");
        File preferences = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        copy(data, preferences);

        // Native graphics set up their JNI constants on first use: done here, on the main thread,
        // so that Glide's decoding threads do not race to do it.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // The app's own log and the stack traces it prints go to the device's log, not the screen.
        System.setErr(new PrintStream(new FileOutputStream("target/device.log"), true));
        Device device = new Device(new File(System.getProperty("videos")));
        device.start();
        for (String tab : new String[]{"Videos", "Album", "Recorded"}) {
            device.step("tab " + tab);
            print("> tab " + tab, device);
        }
        device.step("tab Videos");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                device.step(step.trim());
                print("> " + step.trim(), device);
            }
        }

        View window = device.top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QueuedWork.waitToFinish();
        shadowOf(Looper.getMainLooper()).idle();
        copy(preferences, data);
    }

    private static void print(String title, Device device) {
        System.out.println(title);
        for (String line : device.screen()) {
            System.out.println("  " + line);
        }
    }

    private static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        if (files != null) {
            to.mkdirs();
            for (File file : files) {
                Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
