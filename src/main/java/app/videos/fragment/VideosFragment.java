/*
 * Lists camera videos, meaning those whose MediaStore path contains "/DCIM/Camera", newest taken
 * first, in a RecyclerView whose column count and mode come from SeenVideoStore. loadVideos fills
 * videoPaths before the VideoListAdapter is built over it. Path taps open Videoplayer, and the
 * folder-select callback gives an index into videoPaths that opens the options sheet to play, show
 * properties or rename. A successful rename refills videoPaths and re-attaches the fragment tagged
 * "MainFragment", which rebuilds the pager holding this page.
 */
package app.videos.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.VideoListAdapter;
import app.videos.callback.FolderSelectListener;
import app.videos.callback.PathClickListener;
import app.videos.util.AppUtils;
import app.videos.util.MediaScanner;
import app.videos.util.SeenVideoStore;

import com.vivavideoplayer.vivaplayer.R;
import com.vivavideoplayer.vivaplayer.activity.Videoplayer;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class VideosFragment extends Fragment {

    public RecyclerView recyclerView;
    public VideoListAdapter videoAdapter;
    public PathClickListener pathClickListener;
    public FolderSelectListener videoClickListener;
    public GridLayoutManager gridLayoutManager;

    /**
     * Absolute paths in the cursor's order; indexes into this list are the positions the adapter
     * reports back through videoClickListener.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();




    /**
     * Queries MediaStore for external videos sorted by "datetaken DESC" and keeps only paths that
     * contain "/DCIM/Camera". For example, ".../DCIM/Camera/a.mp4" is kept and ".../Movies/b.mp4"
     * is skipped. The match is case-sensitive.
     */
    public void loadVideos() {
        // The list is emptied first so a reload does not add each path a second time.
        if (this.videoPaths.size() > 0) {
            this.videoPaths.clear();
        }
        // The cursor is closed when the try ends, on the normal and the error path alike.
        try (Cursor allVideosCursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name", "_id", "_data", "duration"}, null, null, "datetaken DESC")) {
            if (allVideosCursor != null) {
                // On an empty result moveToFirst fails and the first getString throws. The catch
                // below then swallows it, leaving videoPaths empty. Any exception met mid-scan
                // likewise stops the scan, keeping the paths added so far.
                allVideosCursor.moveToFirst();
                do {
                    String pathOfFile = allVideosCursor.getString(allVideosCursor.getColumnIndex("_data"));
                    if (pathOfFile.contains("/DCIM/Camera")) {
                       videoPaths.add(new File(pathOfFile).getAbsolutePath());
                    }
                } while (allVideosCursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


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
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_videos, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_videos);

        // The int it receives is used as an index into videoPaths by showOptionsDialog.
        videoClickListener = new FolderSelectListener() {
            @Override
            public void onFolderSelected(int position) {
                Log.e("onClick","vivavideoFrag");
                showOptionsDialog(position);
            }
        };


        // Runs the MediaStore query synchronously on the UI thread, before the adapter is built
        // over the filled list.
        loadVideos();

        pathClickListener = new PathClickListener() {
            @Override
            public void onPathSelected(String path) {
                startActivity(new Intent(getActivity(), Videoplayer.class).putExtra("videopath", path));

            }
        };


        // Span count comes from SeenVideoStore, which MainFragment saves before re-attaching.
        gridLayoutManager = new GridLayoutManager(getContext(), SeenVideoStore.getSpanCount(getContext()), GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // View type 0 takes one column, type 1 takes gridLayoutManager.getSpanCount() columns, and
        // any other type takes 0. videoAdapter is assigned further down; the lookup is consulted
        // only during layout, after setAdapter.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (videoAdapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return gridLayoutManager.getSpanCount();
                    default:
                        return 0;
                }
            }
        });

        // Built after the span lookup is installed; the lookup reads videoAdapter only during
        // layout, after this assignment.
        videoAdapter = new VideoListAdapter(getContext(), videoPaths, pathClickListener, videoClickListener,SeenVideoStore.isGridListView(getContext()));
        recyclerView.setAdapter(videoAdapter);

        return view;
    }


    @SuppressLint({"WrongConstant"})
    public void showOptionsDialog(final int position) {
        final Dialog optionsDialog = new Dialog(getContext());
        optionsDialog.requestWindowFeature(1);
        optionsDialog.setContentView(R.layout.dialog_options_menu);
        optionsDialog.getWindow().addFlags(1024);
        optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        optionsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        optionsDialog.getWindow().setGravity(80);
        optionsDialog.setCanceledOnTouchOutside(true);
        optionsDialog.setCancelable(true);
        LinearLayout play_video_btn = (LinearLayout) optionsDialog.findViewById(R.id.lout_play_btn);
        LinearLayout rename_btn = (LinearLayout) optionsDialog.findViewById(R.id.lout_rname_btn);
        LinearLayout info_video_btn = (LinearLayout) optionsDialog.findViewById(R.id.lout_info_btn);

        final String path = this.videoPaths.get(position);
        final TextView txt_vidName = (TextView) optionsDialog.findViewById(R.id.txt_vid_name);

            txt_vidName.setText(new File(path).getName());


        play_video_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the sheet closes before the player starts.
                optionsDialog.dismiss();
               startActivity(new Intent(getActivity(), Videoplayer.class).putExtra("videopath", path));
            }
        });
        info_video_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsDialog.dismiss();
                showPropertiesDialog(path);
            }

        });

        rename_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsDialog.dismiss();
                // The rename box is a separate AlertDialog; optionsDialog is already dismissed
                // when it opens.
                final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setTitle("Rename to");
                final EditText txt_name = new EditText(getContext());
                txt_name.setSelectAllOnFocus(true);
                txt_name.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                dialog.setView(txt_name);
                final File file = new File(path);
                txt_name.setText(file.getName());
                dialog.setButton(-1, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                        // The new name is resolved in the same folder. An empty name resolves to
                        // the folder itself, which exists and differs from the file path, so no
                        // rename happens.
                        File file2 = new File(file.getParent(), txt_name.getText().toString());
                        // An existing file of that name is never replaced, unless it is this
                        // file under its own name in any case.
                        boolean rename = (!file2.exists() || file2.getPath().equalsIgnoreCase(file.getPath())) && file.renameTo(file2);
                        // The scan request goes out for the new path even when renameTo failed.
                        new MediaScanner(getContext(), file2);
                        if (rename) {
                            // Refills videoPaths from MediaStore. The re-attach below then
                            // rebuilds this page, and its onCreateView loads the list once more.
                            loadVideos();

                            Fragment mainContainer = getActivity().getSupportFragmentManager().findFragmentByTag("MainFragment");
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.detach(mainContainer);
                            fragmentTransaction.attach(mainContainer);
                            fragmentTransaction.commit();
                            // The toast confirms only a successful rename; a failure gives no
                            // message.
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
        // The sheet's window size is set after its content and before show.
        optionsDialog.getWindow().setLayout(-1, -2);
        optionsDialog.show();
    }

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
        TextView okeyinfo = (TextView) dialog.findViewById(R.id.btnok_info);

        // Placeholder that the line after the metadata read overwrites.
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
            // Every value is read before release, because the retriever cannot be used afterwards;
            // an IOException here is only printed.
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        txtdatetime.setText("Datetime:" + datetime + "\n");


       // A duration of "90000" milliseconds is passed to AppUtils.formatDuration as 90000, and a
       // missing one as 0.
       txtSize.setText("Resolution:" + videoWidth + "*" + videoHeight + "\n\nDuration:" + AppUtils.formatDuration(duration == null ? 0 : Long.parseLong(duration)) + "\n\nSize:");




        okeyinfo .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is left to this OK text as well as to a tap outside or the back key,
                // since the dialog is cancelable.
                dialog.dismiss();
            }
        });

        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(new DisplayMetrics());
        dialog.getWindow().setLayout(-1, -2);
        dialog.show();

    }

}
