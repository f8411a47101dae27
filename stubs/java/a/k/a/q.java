package a.k.a;

import androidx.fragment.app.FragmentTransaction;

/**
 * Library name shim: androidx FragmentTransaction under its obfuscated name.
 */
public class q {

    private final FragmentTransaction transaction;

    public q(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Attaches the fragment again. */
    public q a(d fragment) {
        transaction.attach(fragment);
        return this;
    }

    /** Detaches the fragment. */
    public q b(d fragment) {
        transaction.detach(fragment);
        return this;
    }

    /** Commits the transaction. */
    public int a() {
        return transaction.commit();
    }
}
