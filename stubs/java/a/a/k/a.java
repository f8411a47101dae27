package a.a.k;

import android.view.View;

import androidx.appcompat.app.ActionBar;

/**
 * Library name shim: androidx ActionBar under a short name, as the activity's j() gives it.
 */
public class a {

    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides the up arrow. */
    public void c(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Shows or hides the custom view. */
    public void d(boolean enabled) {
        bar.setDisplayShowCustomEnabled(enabled);
    }

    /** Shows or hides the title. */
    public void e(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    /** Sets the up arrow's drawable. */
    public void a(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    /** Sets the custom view. */
    public void a(View view) {
        bar.setCustomView(view);
    }
}
