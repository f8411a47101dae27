/*
 * Shows the videos of one folder, picked by the "position" argument as an index into
 * MainActivity.folderList, in a RecyclerView whose column count and grid or list mode come from
 * SeenVideoStore. Tapping a video opens Videoplayer with its path in the "videopath" extra. The
 * item marker callback opens an options sheet to play the video, show its properties or rename it.
 * The adapter is built only after AppUtils.reloadVideos has run, and both the span lookup and
 * onResume read it. A successful rename reloads the videos and re-attaches the fragment tagged
 * "listFrag" so its view is built again.
 */
package app.videos.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.MediaGridAdapter;
import app.videos.callback.ItemMarker;
import app.videos.callback.PathClickListener;
import app.videos.util.AppUtils;
import app.videos.util.MediaScanner;
import app.videos.util.SeenVideoStore;

import com.vivavideoplayer.vivaplayer.R;
import com.vivavideoplayer.vivaplayer.activity.MainActivity;
import com.vivavideoplayer.vivaplayer.activity.Videoplayer;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

public class FolderFragment extends Fragment {

    /**
     * Gets the grid layout manager first and folderAdapter once the runnable in onCreateView has
     * built it.
     */
    public RecyclerView recyclerView;
    /**
     * Null until onCreateView builds it, and still null if that build throws; onResume checks for
     * this before refreshing.
     */
    public MediaGridAdapter folderAdapter;
    /**
     * Index into MainActivity.folderList taken from the "position" argument; it picks both the
     * title and the folder the adapter shows.
     */
    public int folderPosition;
    public PathClickListener videoClickListener;
    /**
     * Handed to the adapter, which calls it with a folder index and a video index; both go
     * straight to showOptionsDialog.
     */
    public ItemMarker folderListener;
    public GridLayoutManager gridLayoutManager;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // marks the lifecycle callback as handled, then refreshes the list
        super.onResume();
        // Redraws from the data the adapter already holds; the folder list is not reloaded at this
        // point.
        RecyclerView.Adapter adapter = this.folderAdapter;

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);

        // The toolbar is a static field of MainActivity. This screen shows it with a back arrow
        // and a custom title view in place of the default title.
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_actionbar, null);
        TextView txt_title = (TextView) customView.findViewById(R.id.txt_title_ac);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(customView);

        // MainFragment sets this same part of the custom bar to visible; on the folder screen it
        // stays hidden.
        customView.findViewById(R.id.layout).setVisibility(View.GONE);




        recyclerView = (RecyclerView) view.findViewById(R.id.rv_videos);

        Log.e("View", "listFrag");

        // Arguments must be set before the fragment is shown, and getArguments() must not be null.
        // A missing "position" key reads as 0, which is the first folder.
        folderPosition = getArguments().getInt("position");

        // The title is the folder's path, looked up with the same index the adapter receives.
        txt_title.setText(MainActivity.folderList.get(folderPosition).folderPath);


        // The column count is the value MainFragment last stored in SeenVideoStore. MainFragment
        // stores 1 or 2, or keeps a value saved earlier.
        gridLayoutManager = new GridLayoutManager(getContext(), SeenVideoStore.getSpanCount(getContext()), GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // folderAdapter is assigned later, inside the runnable; the lookup is consulted only
        // during layout, after setAdapter. Type 0 takes one column, type 1 takes getSpanCount()
        // columns, and others take 0.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (folderAdapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return gridLayoutManager.getSpanCount();
                    default:
                        return 0;
                }
            }
        });


        videoClickListener = new PathClickListener() {
            @Override
            public void onPathSelected(String path) {
                // The player receives only the file path, in the "videopath" extra.
                startActivity(new Intent(getActivity(), Videoplayer.class).putExtra("videopath", path));
            }
        };

        folderListener = new ItemMarker() {
            @Override
            public void showOptionMenu(int folderIndex, int position) {
                showOptionsDialog(folderIndex, position);
            }
        };


        // onCreateView runs on the UI thread, so runOnUiThread runs this runnable at once. The
        // adapter is therefore set before the view is returned, unless the runnable throws.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Runs before the adapter is built, so the adapter is created over
                    // MainActivity.folderList after the reload.
                    AppUtils.reloadVideos(getContext());

                    folderAdapter = new MediaGridAdapter(getContext(), MainActivity.folderList, videoClickListener, folderPosition, folderListener,SeenVideoStore.isGridListView(getContext()));
                    recyclerView.setAdapter(folderAdapter);

                } catch (Exception e) {
                    // An exception from the reload or from building the adapter is printed and
                    // swallowed, which leaves the list without an adapter.
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    /**
     * foldPosition indexes MainActivity.folderList and videoPosition indexes that folder's folders
     * list. Both must be in range, or the lookup throws before any dialog appears.
     */
    public void showOptionsDialog(int foldPosition, final int videoPosition) {
        final Dialog dialog = new Dialog(getContext());
        // Window features have to be requested before setContentView, because the framework throws
        // if they are requested afterwards.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_options_menu);
        dialog.getWindow().addFlags(1024);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(80);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        final TextView text_vidName = (TextView) dialog.findViewById(R.id.txt_vid_name);
        LinearLayout play_video_btn = (LinearLayout) dialog.findViewById(R.id.lout_play_btn);
        LinearLayout rename_btn = (LinearLayout) dialog.findViewById(R.id.lout_rname_btn);
        LinearLayout info_video_btn = (LinearLayout) dialog.findViewById(R.id.lout_info_btn);


        // The path is read once and kept as a final local, so play, info and rename all act on the
        // same file.
        final String playPath = MainActivity.folderList.get(foldPosition).folders.get(videoPosition).path;
        text_vidName.setText(new File(playPath).getName());


        play_video_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), Videoplayer.class).putExtra("videopath", playPath));
                // The player is started first and the sheet is dismissed after.
                dialog.dismiss();
            }

        });

        info_video_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed before the properties dialog opens, so only one dialog is on
                // screen.
                dialog.dismiss();
                showPropertiesDialog(playPath);
            }
        });


        rename_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This AlertDialog hides the outer sheet named dialog, so inside the OK and CANCEL
                // handlers dialog means this rename box.
                final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setTitle("Rename to");
                final EditText txt_name = new EditText(getContext());
                txt_name.setSelectAllOnFocus(true);
                txt_name.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                dialog.setView(txt_name);
                final File file = new File(playPath);
                txt_name.setText(file.getName());
                dialog.setButton(-1, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                        // The typed name is resolved in the file's own folder. An empty name
                        // resolves to the folder itself, which exists and is not the file's path,
                        // so no rename takes place.
                        File file2 = new File(file.getParent(), txt_name.getText().toString());
                        // An existing file of that name is never replaced, unless it is this
                        // file under its own name in any case.
                        boolean rename = (!file2.exists() || file2.getPath().equalsIgnoreCase(file.getPath())) && file.renameTo(file2);
                        // MediaScanner is given the new path whether or not renameTo succeeded.
                        new MediaScanner(getContext(), file2);

                        if (rename) {

                            // Repeats the reloadVideos call made when the view is built. It then
                            // re-attaches the fragment tagged "listFrag", not "MainFragment" as
                            // VideosFragment does.
                            AppUtils.reloadVideos(getContext());
                            // Redraws the current adapter at once; the re-attach below then
                            // rebuilds the view with a new adapter.
                            folderAdapter.notifyDataSetChanged();

                            // Detaching and attaching in one transaction destroys this fragment's
                            // view and creates it again, so onCreateView runs once more.
                            Fragment mainContainer = getActivity().getSupportFragmentManager().findFragmentByTag("listFrag");
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.detach(mainContainer);
                            fragmentTransaction.attach(mainContainer);
                            fragmentTransaction.commit();

                            // The toast appears only after a successful rename; a failed rename
                            // shows nothing.
                            Toast.makeText(getContext(), "Rename file.", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
                dialog.setButton(-2, "CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                    }
                });
                dialog.show();


            }
        });

        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(new DisplayMetrics());
        // The window size is set after the content and before show, so it applies when the sheet
        // first appears.
        dialog.getWindow().setLayout(-1, -2);
        dialog.show();
    }

    /**
     * Reads the metadata synchronously with MediaMetadataRetriever and shows name, path, date,
     * resolution and duration. A path the retriever cannot open throws from setDataSource, and
     * nothing here catches it.
     */
    @SuppressLint({"WrongConstant"})
    public void showPropertiesDialog(String path) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_properties);
        dialog.getWindow().addFlags(1024);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        String path_video = path;
        File file = new File(path);
        TextView path_Of_Video  = (TextView) dialog.findViewById(R.id.txtpath);
        TextView txtdatetime  = (TextView) dialog.findViewById(R.id.txtdatetime);
        TextView txtSize   = (TextView) dialog.findViewById(R.id.txtmp);
        TextView okey_info= (TextView) dialog.findViewById(R.id.btnok_info);

        // Placeholder text that is replaced once the metadata has been read.
        txtdatetime.setText("DateTime:" + "\n");

        path_Of_Video.setText("\nName:" + file.getName() + "\n\nPath:" + path_video + "\n");



        String duration;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        retriever.setDataSource(path);
        duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // A width, height or duration that the file lacks shows as 0.
        int videoWidth = width == null ? 0 : Integer.valueOf(width);
        int videoHeight = height == null ? 0 : Integer.valueOf(height);

        String datetime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
        try {
            // Release comes after every extractMetadata call, because the retriever cannot be used
            // once it is released. An IOException from release is printed and ignored.
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        txtdatetime.setText("Datetime:" + datetime + "\n");


        // The duration key gives milliseconds as text. For example, "125000" is parsed to 125000
        // and passed to AppUtils.formatDuration. A missing duration becomes 0.
        txtSize.setText("Resolution:" + videoWidth + "*" + videoHeight + "\n\nDuration:" + AppUtils.formatDuration(duration == null ? 0 : Long.parseLong(duration)) + "\n\nSize:");




        okey_info .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK text only closes the dialog.
                dialog.dismiss();
            }
        });




        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(new DisplayMetrics());
        dialog.getWindow().setLayout(-1, -2);
        dialog.show();
    }

}
