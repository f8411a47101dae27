/*
 * Builds the top-level screen: a ViewPager with three child pages, "Videos", "Album" and
 * "Recorded", linked to a TabLayout, and a toolbar button that switches the lists between one and
 * two columns. The choice is kept in the static fields spanCount and isGridListView and saved to
 * SeenVideoStore, where the page fragments read it when they build their grids. Pressing the
 * button saves the new pair first and then detaches and re-attaches the fragment tagged
 * "MainFragment". That rebuilds this view and its pages, so they use the saved values.
 */
package app.videos.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.gallery.MainPagerAdapter;
import app.videos.util.SeenVideoStore;

import com.google.android.material.tabs.TabLayout;
import com.vivavideoplayer.vivaplayer.R;
import com.vivavideoplayer.vivaplayer.activity.MainActivity;

public class MainFragment extends Fragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Static, so its value outlives the detach and re-attach. The toggle sets it to 1 or 2, and
     * otherwise it is loaded from SeenVideoStore.
     */
    public static int spanCount = 1;
    /**
     * Always paired with spanCount by the toggle: true with 1 column, false with 2.
     */
    public static boolean isGridListView = true;
    /**
     * Static and assigned again on each onCreateView, so it always points at the button in the
     * custom view created most recently.
     */
    public static ImageView gridToggleIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // marks the lifecycle callback as handled
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);


        MainActivity.toolbar.setVisibility(View.VISIBLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_actionbar, null);
        TextView txt_title = (TextView) customView.findViewById(R.id.txt_title_ac);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(customView);

        // Shows the section of the custom bar that FolderFragment hides, together with the grid
        // toggle button.
        customView.findViewById(R.id.layout).setVisibility(View.VISIBLE);
        gridToggleIcon = (ImageView) customView.findViewById(R.id.btn_grid_list);
        gridToggleIcon.setVisibility(View.VISIBLE);


        Log.e("MainFragment", "MainFragment--->>");

        tabLayout = (TabLayout) view.findViewById(R.id.tabs_main);
        viewPager = (ViewPager) view.findViewById(R.id.main_viewpager);
        // The pages live inside this fragment, so they use the child fragment manager. Fragments
        // and titles are added in pairs, so the title at index i labels page i.
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        pagerAdapter.fragments.add(new FolderVideosFragment());
        pagerAdapter.titles.add("Videos");
        pagerAdapter.fragments.add(new VideosFragment2());
        pagerAdapter.titles.add("Album");
        pagerAdapter.fragments.add(new VideosFragment());
        pagerAdapter.titles.add("Recorded");
        this.viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(this.viewPager);

        // A stored span count of 0 counts as no saved choice, and the defaults 1 and true are
        // written. Any other stored value replaces both static fields, so the choice survives a
        // restart.
        if (SeenVideoStore.getSpanCount(getContext()) == 0) {
            SeenVideoStore.setSpanCount(spanCount, getContext());
            SeenVideoStore.setGridListView(isGridListView, getContext());
        } else {
            spanCount = SeenVideoStore.getSpanCount(getContext());
            isGridListView = SeenVideoStore.isGridListView(getContext());
        }

        //Set ImageIcon
        if (spanCount == 1) {
            gridToggleIcon.setImageResource(R.drawable.ic_grid);
        } else {
            gridToggleIcon.setImageResource(R.drawable.ic_list);
        }


        gridToggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Starting from the defaults 1 and true, the first tap gives 2 columns and false
                // with the ic_list icon, and the next tap returns to 1 and true.
                if (isGridListView) {

                    gridToggleIcon.setImageResource(R.drawable.ic_list);
                    isGridListView = false;
                    spanCount = 2;

                    Log.e("-------", "SpanCount--" + spanCount+"--isGridListView--"+isGridListView);
                    // The store is written before the re-attach, because the rebuilt pages read
                    // their column count from SeenVideoStore and not from these static fields.
                    SeenVideoStore.setSpanCount(spanCount, getContext());
                    SeenVideoStore.setGridListView(isGridListView, getContext());

                    // detach and re-attach the main fragment so its lists are rebuilt
                    Fragment mainContainer = getActivity().getSupportFragmentManager().findFragmentByTag("MainFragment");
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.detach(mainContainer);
                    fragmentTransaction.attach(mainContainer);
                    fragmentTransaction.commit();

                } else {

                    gridToggleIcon.setImageResource(R.drawable.ic_grid);
                    isGridListView = true;
                    spanCount = 1;
                    Log.e("-------*-", "SpanCount--" + spanCount+"--isGridListView--"+isGridListView);
                    SeenVideoStore.setSpanCount(spanCount, getContext());
                    SeenVideoStore.setGridListView(isGridListView, getContext());


                    // Same rebuild as the other branch, so the single-column choice takes effect
                    // at once.
                    Fragment mainContainer = getActivity().getSupportFragmentManager().findFragmentByTag("MainFragment");
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.detach(mainContainer);
                    fragmentTransaction.attach(mainContainer);
                    fragmentTransaction.commit();

                }

            }
        });

        return view;
    }
}
