package a.k.a;

import a.a.k.l;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Library name shim: androidx Fragment under the obfuscated name that the app's fragments extend.
 * It hands each lifecycle call of the real Fragment on to the short name the fragments override.
 */
public class d extends Fragment {

    /** The fragment's arguments, as set before its view is made. */
    public Bundle g;

    /** Set by x() when the resume call was handled through to the base class. */
    public boolean G;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    public void a(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g = getArguments();
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        G = false;
        x();
        if (G) {
            super.onResume();
        }
    }

    public void x() {
        G = true;
    }

    public l e() {
        return (l) getActivity();
    }

    public Context i() {
        return getContext();
    }

    public FragmentManager h() {
        return getChildFragmentManager();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
