/*
 * Shows video files, given as paths, in a RecyclerView as list or grid rows, with a native ad slot
 * at every fifth position. The constructor grows the caller's path list in place so each ad slot
 * owns an entry, getItemViewType marks those slots as type 1, and onCreateViewHolder turns the
 * type into a VideoHolder or a VideoNativeAdHolder. Video rows read the duration from the file's
 * metadata and show a highlight unless SeenVideoStore lists the path. Each ad holder requests its
 * own ad when created, and binding re-attaches the container VideoNativeAdListener filled.
 */
package app.gallery;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.videos.callback.PathClickListener;
import app.videos.callback.FolderSelectListener;
import app.videos.util.AppUtils;
import app.videos.util.SeenVideoStore;

import b.c.b.b.a.o;
import b.c.b.b.e.a.c2;
import b.c.b.b.e.a.hg2;
import b.c.b.b.e.a.jf2;
import b.c.b.b.e.a.l4;
import b.c.b.b.e.a.pg2;
import b.c.b.b.e.a.qa;
import b.c.b.b.e.a.w4;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.vivavideoplayer.vivaplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The caller's own list, not a copy: the constructor inserts the ad-slot entries into it, so
     * the caller sees the expanded list and the positions passed to the listeners index it
     * directly.
     */
    public ArrayList<String> videoPaths;
    public PathClickListener itemClickListener;
    public FolderSelectListener optionMenuListener;
    public boolean listMode;
    /**
     * Set only in onBindViewHolder from SeenVideoStore; the constructor leaves it null.
     */
    public List<String> hiddenVideos;


    /**
     * Building a second adapter over the same ArrayList runs this loop again and inserts another
     * set of copies, since the insertion happens here and nowhere else.
     */
    public VideoListAdapter(Context context, ArrayList<String> videoPaths, PathClickListener pathClickListener,
                            FolderSelectListener optionMenuListener, boolean variable) {
        this.context = context;
        this.videoPaths = videoPaths;
        this.itemClickListener = pathClickListener;
        this.optionMenuListener = optionMenuListener;
        this.listMode = variable;

        // Every fifth position becomes an ad slot; a copy of the item is inserted there so the real one moves down.
        // The size is read on every pass, so the last rows get their ad slots too. With 10
        // paths, copies go in at index 4 and then at index 9. That gives 12 entries, and
        // indices 4 and 9 are the ad slots.
        for (int i = 0; i < videoPaths.size(); i++) {
            int a = i;
            a++;

            if (a % 5 == 0) {
                // The copy takes index i and the original moves to i + 1, whose one-based value
                // the next pass finds is not a multiple of 5, so no path is copied twice.
                videoPaths.add(i, videoPaths.get(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        return videoPaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i != 0) {
            if (i != 1) {
                return null;
            }
            return new VideoListAdapter.VideoNativeAdHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_express_ad_container, viewGroup, false));
        } else if (listMode) {
            return new VideoListAdapter.VideoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_list, viewGroup, false));
        } else {
            return new VideoListAdapter.VideoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_grid, viewGroup, false));
        }


    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // Shifts to one-based counting: position 4 becomes 5 and is an ad row, position 9 becomes
        // 10 and is one too, while position 7 becomes 8 and stays a video row.
        position ++;

        if (position % 5 == 0) {
            return 1;

        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // Case 1 fills nothing here because the ad content comes through the listener; both cases
        // go on to the block after the switch.
        switch (getItemViewType(i)) {
            case 0:

                final VideoHolder holder = (VideoHolder) viewHolder;
                holder.durationText.setVisibility(View.VISIBLE);
                // Reset on every bind so a recycled row never keeps the previous video's duration
                // when reading fails.
                holder.durationText.setText("");
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(context, Uri.fromFile(new File(videoPaths.get(i))));
                        // The duration is in milliseconds. If it is absent, parseLong
                        // throws, and the label stays empty.
                        long parseLong = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        holder.durationText.setText(AppUtils.formatDuration(parseLong));
                    } finally {
                        // Runs even when setDataSource or parsing throws, so the retriever is
                        // released before the outer catch leaves the label empty.
                        mediaMetadataRetriever.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // A new SeenVideoStore is asked for the list on every bind of a video row, so
                // nothing is cached between binds and a newly stored path loses its highlight on
                // its next bind.
                hiddenVideos = new SeenVideoStore().getSeenVideos(context);

                // Null or empty list: every row shows the highlight. Otherwise it starts visible
                // and a match hides it; with stored paths /v/a.mp4 and /v/b.mp4, the row for
                // /v/a.mp4 turns GONE and the row for /v/c.mp4 stays VISIBLE.
                if ((hiddenVideos == null) || (hiddenVideos.size() == 0)) {
                    holder.newHighlight.setVisibility(View.VISIBLE);

                } else {
                    holder.newHighlight.setVisibility(View.VISIBLE);
                    for (String str: hiddenVideos) {
                        // Exact string match on the full path, so a stored a.mp4 does not match
                        // /v/a.mp4.
                        if (str.equals(videoPaths.get(i))) {
                            holder.newHighlight.setVisibility(View.GONE);
                        }
                    }
                }


                holder.folderName.setText(new File(videoPaths.get(i)).getName());
                Glide.with(context)
                        .load(videoPaths.get(i))
                        .into(holder.thumbnail);

                holder.videosLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hidden at once on tap; after a rebind it stays hidden only if
                        // SeenVideoStore then lists the path.
                        holder.newHighlight.setVisibility(View.GONE);
                        // Looks the path up through holder.getAdapterPosition() at click time
                        // rather than through the bound i.
                        itemClickListener.onPathSelected(videoPaths.get(holder.getAdapterPosition()));
                    }
                });
                holder.optionMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter position counts ad slots, so the receiver must index the
                        // expanded list; position 5 is the path that stood at index 4 before the
                        // constructor ran.
                        optionMenuListener.onFolderSelected(holder.getAdapterPosition());
                    }
                });
                // Leaves the switch, not the method, so video rows also run the block below.
                break;

            case 1:
                break;

            default:
                return;
        }

        // Runs for both view types. A VideoHolder fails the cast, and an ad holder whose
        // adContainer is still null fails at getParent; the catch absorbs both, so those rows end
        // here unchanged.
        try {
            VideoNativeAdHolder holder = (VideoNativeAdHolder) viewHolder;

            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            // A view may have only one parent, so the container is detached from its place inside
            // the row before addView puts it straight under itemView as the last child.
            if (holder.adContainer.getParent() != null) {
                ((ViewGroup) holder.adContainer.getParent()).removeView(holder.adContainer);
            }

            viewGroup.addView(holder.adContainer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public TextView durationText;
        public TextView folderName;
        public TextView newHighlight;
        public ImageView optionMenu;
        public ImageView thumbnail;
        public LinearLayout videosLayout;

        public VideoHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.iv_img_folder);
            this.optionMenu = view.findViewById(R.id.iv_option_menu);
            this.folderName = view.findViewById(R.id.txt_folder_name);
            this.newHighlight =  view.findViewById(R.id.txt_new_highlight);
            this.videosLayout = view.findViewById(R.id.lout_list_videos);
            this.durationText =  view.findViewById(R.id.txt_duration);



        }

    }

    public class VideoNativeAdHolder extends RecyclerView.ViewHolder {
        /**
         * Null until VideoNativeAdListener receives an ad and looks the container up in rootView;
         * each later bind re-attaches it.
         */
        public LinearLayout adContainer;

        public View rootView;

        // Enclosing adapter, reachable from the ad load listener
        final VideoListAdapter adapter = VideoListAdapter.this;

        /**
         * Every new ad holder sends its own ad request, but only while online. The
         * result arrives later through VideoNativeAdListener.
         */
        public VideoNativeAdHolder(final View view) {
            super(view);
            rootView = view;
            // Checked once, here: a holder created offline never asks again, so its slot stays
            // empty for as long as RecyclerView reuses it.
            if (AppUtils.isNetworkConnected(context)) {

                Context applicationContext = context;
                String string = applicationContext.getString(R.string.google_native_ad);
                AppUtils.checkNotNull(applicationContext, "context cannot be null");
                pg2 builder =
                        hg2.j.b_4.a(
                                applicationContext, string, new qa());
                // Each attach step has its own catch, so a RemoteException is logged and the
                // following steps still run.
                try {
                    // The listener keeps this holder, so the ad is placed in this holder's row,
                    // whichever position the holder is bound to by then.
                    builder.a(new w4(new VideoNativeAdListener(this)));

                } catch (RemoteException e) {
                    AppUtils.logWarning("Failed to add google native ad listener", e);
                }
                b.c.b.b.a.q.d.a_2 builder2 = new b.c.b.b.a.q.d.a_2();
                o.a_2 builder3 = new o.a_2();
                builder3.a = true;
                builder2.e = builder3.a();
                builder2.f = 3;
                b.c.b.b.a.q.d adOptions = builder2.a();
                try {
                    builder.a(new c2(adOptions));
                } catch (RemoteException e2) {
                    AppUtils.logWarning("Failed to specify native ad options", e2);
                }

                try {
                    builder.a(new jf2(new VideoAdFailedListener(this)));
                } catch (RemoteException e3) {
                    AppUtils.logWarning("Failed to set AdListener.", e3);
                }

                b.c.b.b.a.c adLoader = null;
                try {
                    adLoader = new b.c.b.b.a.c(applicationContext, builder.D0());
                } catch (RemoteException e4) {
                    AppUtils.logError("Failed to build AdLoader.", e4);
                }

                b.c.b.b.a.d.a_2 requestBuilder = new b.c.b.b.a.d.a_2();
                String string_test_device = context.getString(R.string.test_device);
                requestBuilder.a.a(string_test_device);
                // Without a loader no ad is requested and the slot stays empty.
                if (adLoader != null) {
                    adLoader.a(requestBuilder.a());
                }

            }
        }

        /**
         * Called by VideoNativeAdListener on a newly inflated ad layout, which must hold all six
         * ad ids with the view types the casts below require.
         */
        public void populateNativeAdView(b.c.b.b.a.q.k nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
            unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
            unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.c());
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.a());
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.b());
            // The delivered ad must be an l4; any other implementation fails this cast.
            l4 nativeAdImpl = (l4) nativeAd;
            // A missing icon uses GONE (8) and gives up its space, while a missing price or rating
            // below uses INVISIBLE (4) and keeps it; 0 is VISIBLE.
            if (nativeAdImpl.c == null) {
                unifiedNativeAdView.getIconView().setVisibility(8);
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c.b_4);
                unifiedNativeAdView.getIconView().setVisibility(0);
            }
            if (nativeAd.d() == null) {
                unifiedNativeAdView.getPriceView().setVisibility(4);
            } else {

                unifiedNativeAdView.getPriceView().setVisibility(0);
                ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.d());

            }


            if (nativeAd.e() == null) {
                unifiedNativeAdView.getStarRatingView().setVisibility(4);
            } else {
                ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.e().floatValue());
                unifiedNativeAdView.getStarRatingView().setVisibility(0);
            }
            // Called last, after every asset view is registered and filled.
            unifiedNativeAdView.setNativeAd(nativeAd);

        }
    }


}
