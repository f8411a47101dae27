package a.k.a;

import androidx.fragment.app.FragmentManager;

/**
 * Library name shim: androidx FragmentManager under a short name, as the activity's d() gives it.
 */
public class i {

    private final FragmentManager manager;

    public i(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment added under the tag. */
    public d a(String tag) {
        return (d) manager.findFragmentByTag(tag);
    }

    /** Begins a transaction. */
    public q a() {
        return new q(manager.beginTransaction());
    }
}
