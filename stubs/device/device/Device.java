/*
 * Drives the app under Robolectric as a person would. The constructor installs a media store over
 * the video folder and makes AsyncTasks run inline. start() launches MainActivity, and step()
 * parses one text command and acts on the top activity or the open dialog. Every action ends in
 * settle(), which idles the main looper for 500 ms; if the app started an activity, settle()
 * pauses the top one and pushes the new one. The activity stack lives in this class's deque, so
 * back cancels an open dialog, or else pops and destroys the top activity, and only the last
 * activity gets onBackPressed. rows() and screen() read back the visible texts as strings.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vivavideoplayer.vivaplayer.R;
import com.vivavideoplayer.vivaplayer.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Device stand-in (host part): a phone under Robolectric that holds the video files under a
 * folder, starts MainActivity and is worked by a person's steps, and tells what its screen shows.
 * Activities that the app starts are started here too, and back finishes the top one.
 */
public class Device {

    /** The running activities, the top one first. */
    public final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private int toasts;

    public Device(File videos) {
        MediaStoreProvider.install(videos);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts MainActivity, as the launcher does. */
    public MainActivity start() {
        activities.push(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        return (MainActivity) top();
    }

    public Activity top() {
        return activities.peek().get();
    }

    /** Runs what the main thread has due, and what the app posted for a little later. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent started = shadowOf(top()).getNextStartedActivity();
        if (started != null) {
            open(started);
        }
    }

    private void open(Intent intent) {
        activities.peek().pause().stop();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activities.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /**
     * One step: "tab NAME", "tap NAME" (a row), "options NAME" (a row's options icon), "press TEXT"
     * (in the open dialog), "type TEXT" (into the open dialog's field), "toggle" (the grid/list
     * icon), "up" (the action bar's arrow), "back", or "view PATH" (another app asks to view a
     * video file).
     */
    public void step(String step) {
        String word = step.split(" ", 2)[0];
        String rest = step.substring(word.length()).trim();
        Dialog dialog = dialog();
        switch (word) {
            case "tab":
                TabLayout tabs = top().findViewById(R.id.tabs_main);
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    if (tabs.getTabAt(i).getText().toString().equals(rest)) {
                        tabs.getTabAt(i).select();
                    }
                }
                break;
            case "tap":
                click(row(rest).findViewById(R.id.lout_list_videos));
                break;
            case "options":
                click(row(rest).findViewById(R.id.iv_option_menu));
                break;
            case "press":
                click(find(dialog.getWindow().getDecorView(), rest));
                break;
            case "type":
                ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(rest);
                break;
            case "toggle":
                click(top().findViewById(R.id.btn_grid_list));
                break;
            case "up":
                click(find(MainActivity.toolbar, ImageButton.class));
                break;
            case "back":
                back(dialog);
                break;
            case "view":
                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(rest)), "video/*");
                ResolveInfo handler = top().getPackageManager().resolveActivity(intent, 0);
                open(intent.setClassName(handler.activityInfo.packageName, handler.activityInfo.name));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
    }

    private void back(Dialog dialog) {
        if (dialog != null) {
            dialog.cancel();
        } else if (activities.size() > 1) {
            activities.pop().pause().stop().destroy();
            activities.peek().restart().resume();
        } else {
            top().onBackPressed();
        }
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The dialog on the screen, if one is. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The list on the screen: the folder's, or the one of the tab shown. */
    public RecyclerView list() {
        FragmentActivity activity = (FragmentActivity) top();
        Fragment folder = activity.getSupportFragmentManager().findFragmentByTag("listFrag");
        if (folder != null && folder.isResumed()) {
            return folder.getView().findViewById(R.id.rv_videos);
        }
        ViewPager pager = activity.findViewById(R.id.main_viewpager);
        Fragment main = activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        // FragmentPagerAdapter tags each page with the pager's id and the page's position.
        Fragment page = main.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":" + pager.getCurrentItem());
        return page.getView().findViewById(R.id.rv_videos);
    }

    /** The shown texts of each row of the list on the screen, scrolled into view in turn. */
    public List<String> rows() {
        RecyclerView list = list();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // An ad slot without an ad has no height, and may have no view on the screen.
            String texts = holder == null ? "" : texts(holder.itemView);
            rows.add(texts.isEmpty() ? "(empty ad slot)" : texts);
        }
        return rows;
    }

    private View row(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.txt_folder_name);
            if (title != null && title.getText().toString().equals(name)) {
                return row;
            }
        }
        throw new IllegalArgumentException("no row " + name);
    }

    /** The texts of the shown text views under the view, joined by " | ". */
    public static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim().replace("\n\n", "\n").replace("\n", " | ");
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    texts.add(text);
                }
            }
        }
        return String.join(" | ", texts);
    }

    private static View find(View view, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && ((TextView) view).getText().toString().equals(what)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the screen shows, line by line. */
    public List<String> screen() {
        List<String> lines = new ArrayList<>();
        Activity top = top();
        Dialog dialog = dialog();
        if (dialog != null) {
            lines.add("dialog: " + texts(dialog.getWindow().getDecorView()));
        } else if (top instanceof MainActivity) {
            TextView title = top.findViewById(R.id.txt_title_ac);
            ImageView icon = top.findViewById(R.id.btn_grid_list);
            String iconName = !icon.isShown() ? "none" : icon.getDrawable().getConstantState()
                    == top.getDrawable(R.drawable.ic_list).getConstantState() ? "ic_list" : "ic_grid";
            lines.add("screen: " + title.getText() + ", grid/list icon: " + iconName);
            RecyclerView list = list();
            ViewPager pager = top.findViewById(R.id.main_viewpager);
            String where = pager != null && pager.isShown() ? "tab " + pager.getAdapter().getPageTitle(pager.getCurrentItem()) : "folder";
            lines.add(where + ", columns: " + ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
            for (String row : rows()) {
                lines.add("  " + row);
            }
        } else {
            VideoView video = top.findViewById(R.id.video_view);
            lines.add(top.getClass().getSimpleName() + " plays " + shadowOf(video).getVideoPath()
                    + (shadowOf(video).getCurrentVideoState() == ShadowVideoView.START ? " (started)" : ""));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            lines.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
        return lines;
    }
}
