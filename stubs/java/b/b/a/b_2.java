package b.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Library name shim: Glide under its obfuscated name. b(context).a(path).a(view) loads the file
 * at path into the view, through the real Glide.
 */
public class b_2 {

    public static Requests b(Context context) {
        return new Requests(Glide.with(context));
    }

    /** Glide's RequestManager. */
    public static class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        public Request a(String path) {
            return new Request(manager.load(path));
        }
    }

    /** Glide's RequestBuilder. */
    public static class Request {
        private final RequestBuilder<?> builder;

        Request(RequestBuilder<?> builder) {
            this.builder = builder;
        }

        public void a(ImageView view) {
            builder.into(view);
        }
    }
}
