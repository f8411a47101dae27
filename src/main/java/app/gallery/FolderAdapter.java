package app.gallery;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.videos.callback.FolderSelectListener;
import app.videos.model.FolderGroup;

import com.bumptech.glide.Glide;
import com.vivavideoplayer.vivaplayer.R;

import java.util.ArrayList;

/**
 * Loads the folder data into FolderViewHolder items of a RecyclerView.
 */
public class FolderAdapter extends RecyclerView.Adapter {

    /**
     * Context for this instance
     */
    public Context context;
    /**
     * The folder groups to show
     */
    public ArrayList<FolderGroup> folders;
    /**
     * a click listener for folders
     */
    public FolderSelectListener clickListener;
    /**
     * Indicates the folder layout is used instead of the grid layout
     */
    public boolean folderMode;

    /**
     * constructor of FolderAdapter
     * @param context context
     * @param folders folders
     * @param clickListener clickListener
     * @param folderMode folderMode
     */
    public FolderAdapter(Context context, ArrayList<FolderGroup> folders,
                         FolderSelectListener clickListener, boolean folderMode) {
        this.context = context;
        this.folders = folders;
        this.clickListener = clickListener;
        this.folderMode = folderMode;
    }


    /**
     * One row per group. Each group's folders list must be non-empty, because binding reads its
     * first entry for the thumbnail.
     */
    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * The highlight is hidden synchronously here. The load task's onPostExecute runs later on the
     * main thread and schedules NewHighlightTask, which may show it again 100 ms after that.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FolderViewHolder hold = (FolderViewHolder) holder;
        new FolderLoadTask(position, hold).execute();
        hold.newHighlight.setVisibility(View.GONE);
        hold.optionMenu.setVisibility(View.GONE);
        hold.durationLabel.setVisibility(View.GONE);
        hold.folderName.setLines(1);

        hold.folderName.setText(folders.get(position).folderPath);
        // Example: 3 paths gives the text "3 video", with no plural form.
        hold.videoCount.setText(folders.get(position).folderPaths.size() + " video");

        // get thumbnail
        Glide.with(context).load(folders.get(position).folders.get(0).getPath()).into(hold
                .folderThumb);


        // on folder-select listeners
        hold.videoListLayout.setOnClickListener(new FolderClickListener(this, hold));
    }

    /**
     * folderMode picks gallery_folder, otherwise gallery_grid. Both layouts must contain every id
     * that FolderViewHolder looks up.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.gallery_grid;
        if (folderMode) {
            layout = R.layout.gallery_folder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new FolderViewHolder(view);
    }

    /**
     * View holder for a folder item
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView folderName, videoCount, newHighlight, durationLabel;
        public ImageView folderThumb, optionMenu;
        public LinearLayout videoListLayout;

        public FolderViewHolder(View itemView) {
            super(itemView);
            folderThumb = (ImageView) itemView.findViewById(R.id.iv_img_folder);
            optionMenu = (ImageView) itemView.findViewById(R.id.iv_option_menu);
            folderName = (TextView) itemView.findViewById(R.id.txt_folder_name);
            videoCount = (TextView) itemView.findViewById(R.id.txt_fsize);
            newHighlight = (TextView) itemView.findViewById(R.id.txt_new_highlight);
            durationLabel = (TextView) itemView.findViewById(R.id.txt_duration);
            videoListLayout = (LinearLayout) itemView.findViewById(R.id.lout_list_videos);
        }

    }


    /**
     * A background task that schedules the check for new videos in a folder
     */
    public class FolderLoadTask extends AsyncTask<String, Void, String> {
        /**
         * Zero based index from the group adapter
         */
        public int position;
        /**
         * View holder relative to this task
         */
        public FolderAdapter.FolderViewHolder holder;

        /**
         * Creates a background task that will schedule the new video check
         *
         * @param position Zero based index from {@link FolderAdapter}
         * @param holder   View holder relative to this task
         */
        public FolderLoadTask(int position, FolderAdapter.FolderViewHolder holder) {
            this.position = position;
            this.holder = holder;

        }

        /**
         * There is no background work; the task only defers work to onPostExecute on the main
         * thread.
         */
        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Handler() binds to the calling thread's looper, here the main thread. A holder
            // rebound to another group during the delay still receives this update.
            new Handler().postDelayed(new NewHighlightTask(this), 100);
        }
    }




}
