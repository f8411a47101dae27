/*
 * Supplies a tab pager with its pages and titles from two public lists that the caller fills in
 * step. The pager asks for the count, then for each page and title by the same position.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of MainFragment's tabs: each fragment at the index of its title.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept in step with titles. getCount counts only this list, so a fragment without a title at
     * its index makes getPageTitle throw IndexOutOfBoundsException.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
