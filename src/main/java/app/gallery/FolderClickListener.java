package app.gallery;

import android.view.View;

/**
 * Callback that reports the clicked folder to the folder select listener.
 */
public class FolderClickListener implements View.OnClickListener {
    /**
     * The adapter for the recycler view
     */
    public final FolderAdapter adapter;
    /**
     * The view holder this click callback was created for
     */
    public final FolderAdapter.FolderViewHolder holder;

    /**
     * Creates a new click listener that reports the position of the
     * given holder when it is clicked
     *
     * @param adapter adapter
     * @param holder holder
     */
    public FolderClickListener(FolderAdapter adapter, FolderAdapter.FolderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    /**
     * holder.getAdapterPosition() is read when the click happens, not when the listener is
     * built, so the value reported is the one current at click time.
     */
    @Override
    public void onClick(View v) {
        adapter.clickListener.onFolderSelected(holder.getAdapterPosition());
    }
}
