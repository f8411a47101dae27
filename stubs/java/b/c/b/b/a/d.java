package b.c.b.b.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad service stand-in: an ad request and its builder, which names the test devices.
 */
public class d {

    public final List<String> testDevices;

    d(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** The request builder. */
    public static class a_2 {
        public final TestDevices a = new TestDevices();

        public d a() {
            return new d(a.ids);
        }
    }

    /** The test devices of a request. */
    public static class TestDevices {
        final List<String> ids = new ArrayList<>();

        public void a(String id) {
            ids.add(id);
        }
    }
}
