/*
 * Checks the grid/list icon. It switches the Videos tab between one and two columns, and an odd
 * number of presses leaves two. A second MainActivity start keeps that choice, and a folder opened
 * afterwards also uses two columns with the icon hidden.
 */
package app.videos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GridListTest extends DeviceTest {

    @Test
    public void theIconSwitchesListAndGridAndTheChoiceIsKept() throws Exception {
        start("Movies/a.mp4", "Movies/b.mp4");
        assertEquals("screen: Video Player, grid/list icon: ic_grid", device.screen().get(0));
        assertEquals("tab Videos, columns: 1", device.screen().get(1));

        device.step("toggle");
        assertEquals("screen: Video Player, grid/list icon: ic_list", device.screen().get(0));
        assertEquals("tab Videos, columns: 2", device.screen().get(1));
        device.step("toggle");
        assertEquals("tab Videos, columns: 1", device.screen().get(1));
        device.step("toggle");

        // A fresh MainActivity on the same Device, as when the app is launched again.
        device.start();
        assertEquals("screen: Video Player, grid/list icon: ic_list", device.screen().get(0));
        assertEquals("tab Videos, columns: 2", device.screen().get(1));
        device.step("tab Album");
        device.step("tap Movies");
        assertEquals("screen: Movies, grid/list icon: none", device.screen().get(0));
        assertEquals("folder, columns: 2", device.screen().get(1));
    }
}
