/*
 * Lists the folders of MainActivity.folderList in a grid whose span count and grid-or-list mode
 * come from SeenVideoStore. Tapping a folder puts its position in a Bundle under "position" and
 * asks the host, through NavigationListener, to show FOLDER_LIST_VIDEO. onAttach takes the
 * listener from the hosting activity, onCreateView builds the adapter once, and onResume only
 * tells that adapter to redraw.
 */
package app.videos.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.videos.callback.FolderSelectListener;
import app.videos.callback.NavigationListener;
import app.videos.callback.VideoListType;
import app.gallery.FolderAdapter;
import app.videos.util.SeenVideoStore;

import com.vivavideoplayer.vivaplayer.R;
import com.vivavideoplayer.vivaplayer.activity.MainActivity;

public class VideosFragment2 extends Fragment {

    public RecyclerView recyclerView;

    public FolderAdapter adapter;

    public NavigationListener navigationListener;

    public FolderSelectListener itemClickListener;

    public GridLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    // resume: mark the base lifecycle call as done and refresh the folder list
    @Override
    public void onResume() {
        super.onResume();

        // Null only if onResume ran before onCreateView had built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_videos, container, false);

        recyclerView = view.findViewById(R.id.rv_videos);

        itemClickListener = new FolderSelectListener() {
            @Override
            public void onFolderSelected(int position) {
                // navigationListener is set only in onAttach, and only when the context is an
                // Activity.
                Log.e("onClick", "vivavideoFrag");
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // The receiver must read the folder index from the "position" key.
                navigationListener.navigate(VideoListType.FOLDER_LIST_VIDEO, bundle);
            }
        };

        layoutManager = new GridLayoutManager(getContext(), SeenVideoStore.getSpanCount(getContext()), GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        // Built once per view. onResume redraws it from whatever MainActivity.folderList holds at
        // that time.
        adapter = new FolderAdapter(getContext(), MainActivity.folderList, itemClickListener, SeenVideoStore.isGridListView(getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the hosting activity does not implement
        // NavigationListener.
        if (context instanceof Activity) {
            navigationListener = (NavigationListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

}
