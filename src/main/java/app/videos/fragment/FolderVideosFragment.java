/*
 * Shows the videos of MainActivity.videoList in a grid or list, with the paths that SeenVideoStore
 * reports as seen marked through checkedItems. onCreateView sets up the RecyclerView and two
 * callbacks: a path tap opens Videoplayer with a "videopath" extra, and a position tap opens a
 * bottom options sheet. onResume fills checkedItems, calls AppUtils.reloadVideos, then builds a
 * fresh adapter from the list, the callbacks and the marks. The options sheet offers play, a
 * properties dialog filled from MediaMetadataRetriever, and rename. A successful rename reloads
 * the videos, refreshes the adapter and re-attaches the fragment tagged "MainFragment".
 */
package app.videos.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.videos.callback.FolderSelectListener;
import app.videos.callback.PathClickListener;
import app.gallery.VideoFolderAdapter;
import app.videos.util.AppUtils;
import app.videos.util.MediaScanner;
import app.videos.util.SeenVideoStore;

import com.vivavideoplayer.vivaplayer.R;
import com.vivavideoplayer.vivaplayer.activity.MainActivity;
import com.vivavideoplayer.vivaplayer.activity.Videoplayer;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderVideosFragment extends Fragment {

    /**
     * Set in onCreateView. onResume replaces its adapter each time the fragment resumes.
     */
    public RecyclerView recyclerView;

    /**
     * Rebuilt on every resume. The span lookup and the rename handler both use whichever instance
     * is current.
     */
    public VideoFolderAdapter adapter;

    public FolderSelectListener positionClickListener;

    public PathClickListener pathClickListener;

    /**
     * Keys are video paths. Entries are only ever added, with the value true, and never removed,
     * so a path stays marked for as long as this fragment instance exists.
     */
    public Map<String , Boolean> checkedItems = new HashMap<>();

    public List<String> selectedPaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    // resume: mark the base lifecycle call as done and rebuild the list
    @Override
    public void onResume() {
        super.onResume();

        // A null or empty result leaves checkedItems as it was.
        selectedPaths = new SeenVideoStore().getSeenVideos(getContext());
        if (selectedPaths != null && selectedPaths.size() != 0) {
            for (String selectedPath : selectedPaths) {
                checkedItems.put(selectedPath,true);
            }
        }

        // onResume runs on the main thread, so this runnable runs at once. getActivity() must be
        // non-null at this point.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {

                    // Called before the adapter is built, so the adapter gets
                    // MainActivity.videoList as it stands after this call. Any exception from here
                    // on is only logged, and the previous adapter stays in place.
                    AppUtils.reloadVideos(getContext());

                    // The adapter receives the shared checkedItems map, both callbacks and the
                    // grid-or-list flag from SeenVideoStore.
                    adapter = new VideoFolderAdapter(getContext() , MainActivity.videoList,pathClickListener,positionClickListener,checkedItems, SeenVideoStore.isGridListView(getContext()));
                    recyclerView.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        Log.e("vivavideoFragment", "vivavideoFragment");
        recyclerView = view.findViewById(R.id.rv_videos);

        // Both callbacks are created here, before onResume passes them to the adapter, so they are
        // non-null when the adapter first receives them.
        pathClickListener = new PathClickListener() {
            @Override
            public void onPathSelected(String path) {

                // Uses the same extra key as the play button in showOptionsMenu.
                startActivity(new Intent(getActivity(), Videoplayer.class).putExtra("videopath", path));

            }
        };

        // The reported int is used as an index into MainActivity.videoList by showOptionsMenu.
        positionClickListener = new FolderSelectListener() {
            @Override
            public void onFolderSelected(int position) {
                showOptionsMenu(position);
            }
        };

        // The span count is read from SeenVideoStore once, each time the view is created.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SeenVideoStore.getSpanCount(getContext()), GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // view type 0 takes one span, view type 1 the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter field is assigned in onResume, at the same moment the RecyclerView
                // first gets an adapter, so no item is laid out before it is set. With 3 spans,
                // for example, a type-0 item fills one third of a row.
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return layoutManager.getSpanCount();
                    default:
                        return 0;
                }
            }
        });

        return view;
    }

    /**
     * Opens a titleless, full-width dialog showing the file's name, path, date, resolution and
     * duration. setDataSource throws IllegalArgumentException for a path it cannot open, and that
     * exception is not caught here.
     */
    public void showProperties(String path) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_properties);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        final File file = new File(path);
        TextView txtpath = (TextView) dialog.findViewById(R.id.txtpath);
        TextView txtdate = (TextView) dialog.findViewById(R.id.txtdatetime);
        TextView txtmp = (TextView) dialog.findViewById(R.id.txtmp);
        TextView btnok = (TextView) dialog.findViewById(R.id.btnok_info);

        // Placeholder only; it is replaced once the metadata has been read.
        txtdate.setText("DateTime:" + "\n");
        txtpath.setText("\nName:" + file.getName() + "\n\nPath:" + path + "\n");

        String date;

        String duration;
        DecimalFormat fm = new DecimalFormat("0.00");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        retriever.setDataSource(path);

        // The duration is a decimal string in milliseconds, or null when the file has none.
        duration = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        String height = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // Width and height are parsed to ints. For example, 1920 and 1080 display as
        // "Resolution:1920*1080". A width, height or duration that the file lacks shows as 0.
        int vidHeight = height == null ? 0 : Integer.valueOf(height).intValue();
        String width = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        int vidWidth = width == null ? 0 : Integer.valueOf(width).intValue();

        date = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
        try {
            // Released after the last extract call. The retriever must not be used after this
            // point, and an IOException from release is only logged.
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        txtdate.setText("Datetime:" + date + "\n");
        txtmp.setText("Resolution:" + vidWidth + "*" + vidHeight
                + "\n\nDuration:" + AppUtils.formatDuration(duration == null ? 0 : Long.parseLong(duration))
                + "\n\nSize:");

        btnok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);

        // The width matches the screen and the height wraps the content. Set just before show().
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * position must be a valid index into MainActivity.videoList, or get throws
     * IndexOutOfBoundsException. The path is read once and captured by all three button handlers.
     */
    public void showOptionsMenu(int position) {

        final Dialog optionsDialog = new Dialog(getContext());
        optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionsDialog.setContentView(R.layout.dialog_options_menu);
        optionsDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set before show() so the animation from the DialogAnimation style applies to this
        // window.
        optionsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        optionsDialog.getWindow().setGravity(Gravity.BOTTOM);
        optionsDialog.setCanceledOnTouchOutside(true);
        optionsDialog.setCancelable(true);

        TextView tv_name = (TextView) optionsDialog.findViewById(R.id.txt_vid_name);
        LinearLayout playBtn = (LinearLayout) optionsDialog.findViewById(R.id.lout_play_btn);
        LinearLayout renameBtn = (LinearLayout) optionsDialog.findViewById(R.id.lout_rname_btn);
        LinearLayout infoButton = (LinearLayout) optionsDialog.findViewById(R.id.lout_info_btn);

        final String path = MainActivity.videoList.get(position).path;
        tv_name.setText(new File(path).getName());

        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Videoplayer.class).putExtra("videopath", path));
                optionsDialog.dismiss();
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showProperties(path);
                optionsDialog.dismiss();

            }
        });

        renameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The options sheet closes first, so only the rename prompt stays on screen.
                optionsDialog.dismiss();

                final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setTitle("Rename to");

                final EditText input = new EditText(getContext());
                input.setSingleLine(true);
                input.setSelectAllOnFocus(true);
                input.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.setView(input);
                // Prefilled with the full current name, extension included. Because
                // select-all-on-focus is set, typing replaces the whole name.
                input.setText(new File(path).getName());

                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                        dialog.dismiss();
                        boolean f=false;
                        File video_file = new File(path);
                        // from points to the same file as video_file, rebuilt from its parent and
                        // name. to keeps the parent and takes the typed text as its name. For
                        // example, dir/a.mp4 with the input b.mp4 gives dir/b.mp4.
                        File from = new File(video_file.getParent(), video_file.getName());
                        File to = new File(video_file.getParent(), input.getText().toString());

                        // renameTo returns false on failure. In that case nothing is refreshed and
                        // no message is shown, but the scanner is still created for the target
                        // file.
                        // An existing file of that name is never replaced, unless it is this
                        // file under its own name in any case.
                        f=(!to.exists() || to.getPath().equalsIgnoreCase(from.getPath())) && from.renameTo(to);
                        new MediaScanner(getContext(), to);
                        if (f) {
                            AppUtils.reloadVideos(getContext());
                            // Makes the current adapter rebind from its data after the reload.
                            adapter.notifyDataSetChanged();

                            // detach and re-attach the main fragment so it reloads
                            Fragment videosFragment = getActivity().getSupportFragmentManager().findFragmentByTag("MainFragment");
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                            transaction.detach(videosFragment);
                            transaction.attach(videosFragment);

                            // commit() only schedules the transaction on the main thread, so the
                            // detach and re-attach happen after this handler returns.
                            transaction.commit();

                            Toast.makeText(getContext(), "Rename file.", Toast.LENGTH_SHORT).show();

                        }

                    }
                });
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);

        optionsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        optionsDialog.show();
    }
}
