/*
 * Callback through which the host switches to another video list, taking its arguments in a
 * Bundle.
 */
package app.videos.callback;

import android.os.Bundle;

public interface NavigationListener {

    void navigate(VideoListType videoListType , Bundle bundle);
}
