package app.gallery;

import android.content.Context;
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

import app.videos.callback.ItemMarker;
import app.videos.callback.PathClickListener;
import app.videos.model.FolderGroup;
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

/**
 * Creates the grid item folder view of medias
 */
public class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indicates this is an ad unit
     */
    private static int AD_TYPE = 1;
    /**
     * Indicates this is a media unit
     */
    private static final int VIDEO_TYPE = 0;
    /**
     * Receives option menu clicks for media items
     */
    public ItemMarker menuListener;
    /**
     * Context for this instance
     */
    public Context context;
    /**
     * Provides a click callback for media items
     */
    public PathClickListener itemClickListener;
    /**
     * The folder groups holding the media
     */
    public ArrayList<FolderGroup> folders;
    /**
     * Indicates this is the list mode and not gallery mode
     */
    public boolean listMode;
    /**
     * A list of video paths already seen
     */
    public List<String> seenPaths;
    /**
     * Index of the folder shown by this adapter
     */
    public int folderIndex;

    /**
     * Changes the caller's list. In the group at index, a copy is inserted at every i where (i +
     * 1) % 5 == 0. Building a second adapter over the same list inserts again.
     */
    public MediaGridAdapter(Context context, ArrayList<FolderGroup> object, PathClickListener itemClickListener,
                            int index, ItemMarker menuListener, boolean listmode) {
        this.context = context;
        folders = object;
        this.itemClickListener = itemClickListener;
        folderIndex = index;
        this.menuListener = menuListener;
        listMode = listmode;
        // The size is read on every pass, so the last rows get their ad slots too (9 entries end
        // with 11, slot 9 an ad and entry 8 after it).
        // Example with 10 entries: i=4 copies entry 4 into slot 4, so slots 4 and 5 match and the
        // rest shift. i=9 then copies what was entry 8. The list ends with 12 entries.
        // folderPaths and videoNames, which the rows show, grow in step with folders.
        for (int i = 0; i < object.get(index).folders.size(); i++) {
            int reqMod = i + 1;
            if (reqMod % 5 == 0) {
                object.get(index).folders.add(i, object.get(index).folders.get(i));
                object.get(index).folderPaths.add(i, object.get(index).folderPaths.get(i));
                object.get(index).videoNames.add(i, object.get(index).videoNames.get(i));
            }

        }
    }

    /**
     * Types 0 and 1 match VIDEO_TYPE and AD_TYPE from getItemViewType. Any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                int layout = R.layout.gallery_grid;
                if (listMode) {
                    layout = R.layout.gallery_list;
                }
                // attachToRoot is false because RecyclerView adds the item view itself.
                view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                viewHolder = new MediaViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_express_ad_container, parent, false);
                viewHolder = new NativeAdViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from position, so it must agree with the type this holder was
        // created for.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                final MediaViewHolder mediaHolder = (MediaViewHolder) holder;
                mediaHolder.folderName.setText(new File(folders.get(folderIndex).folderPaths.get(position)).getName()); //set video name
                // gets duration of videos
                mediaHolder.durationLabel.setVisibility(View.VISIBLE);
                // The entry must be a decimal long, which is passed on as milliseconds. Anything
                // else is logged, and the label stays empty.
                mediaHolder.durationLabel.setText("");
                try {
                    long timeInmillisec = Long.parseLong(folders.get(folderIndex).videoNames.get(position));
                    mediaHolder.durationLabel.setText(AppUtils.formatDuration(timeInmillisec));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // fetch path of already seen videos
                this.seenPaths = new SeenVideoStore().getSeenVideos(context);
                // The store is re-read on every bind. When there are no seen paths at all, every
                // item shows the new label.
                if (this.seenPaths == null || this.seenPaths.size() == 0) {
                    mediaHolder.newHighlight.setVisibility(View.VISIBLE);
                } else {

                    // The label shows unless a seen path matches, also on a recycled holder.
                    mediaHolder.newHighlight.setVisibility(View.VISIBLE);
                    for (String path :
                            this.seenPaths) {
                        // The comparison uses the path at mediaHolder.getAdapterPosition(), while
                        // the rest of this bind uses position.
                        boolean marked = path.equals(folders.get(folderIndex).folderPaths.get
                                (mediaHolder.getAdapterPosition()));
                        if (marked) {
                            mediaHolder.newHighlight.setVisibility(View.GONE);
                        }
                    }


                }
                Glide.with(context).load(folders.get(folderIndex).folderPaths.get(position)).into(mediaHolder
                        .folderThumb);  //sets thumb

                // on-click listeners
                mediaHolder.videoListLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is read when the click happens, not captured at bind time.
                        itemClickListener.onPathSelected(folders.get(folderIndex).folderPaths.get(mediaHolder.getAdapterPosition()));
                    }
                });
                mediaHolder.optionMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.showOptionMenu(folderIndex, mediaHolder.getAdapterPosition());
                    }
                });

                break;
            case 1:
                try {
                    // adContainer is only assigned by NativeAdLoadListener. Until an ad has loaded
                    // it is null, this block throws, and the catch below absorbs it.
                    final NativeAdViewHolder temp = ((NativeAdViewHolder) holder);
                    // Select the native ad container on the correct holder
                    ViewGroup outerAdContainer = (ViewGroup) temp.adRootView;
                    // A view can have only one parent and addView throws otherwise, so the
                    // container is detached first.
                    if (temp.adContainer.getParent() != null) {
                        ((ViewGroup) temp.adContainer.getParent()).removeView(temp.adContainer);
                    }
                    outerAdContainer.addView(temp.adContainer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // folderPaths grows in step with folders, so the count includes the ad slots.
        return folders.get(folderIndex).folderPaths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 4, 9, 14 and so on (every fifth row) are ad rows. The constructor inserts its
        // copies at the same indices.
        int reqMod = position + 1;
        if (position == 0) {
            return VIDEO_TYPE;
        } else if (reqMod % 5 == 0) {
            return AD_TYPE;
        } else {
            return VIDEO_TYPE;
        }
    }


    /**
     * Creates the view holder for an  ad unit
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public View adRootView;
        public LinearLayout adContainer;

        /**
         * Runs once per created ad holder, so a recycled holder keeps its first ad and no new
         * request is made on rebind. Without a connected network, no request is made at all.
         */
        public NativeAdViewHolder(View adView) {
            super(adView);
            adRootView = adView;

            boolean externalAdd = AppUtils.isNetworkConnected(context);
            if (externalAdd) {

                Context context = MediaGridAdapter.this.context;
                String googleNativeAd = context.getString(R.string.google_native_ad);
                AppUtils.checkNotNull(context, "context cannot be null");
                pg2 nativeAdOptionBuilder = hg2.j.b_4.a(context, googleNativeAd, new qa());
                NativeAdLoadListener nativeAdListener = new NativeAdLoadListener(
                        this);
                // Each registration below is attempted on its own. A RemoteException is logged and
                // the later steps still run.
                try {
                    nativeAdOptionBuilder.a(new w4(nativeAdListener));
                } catch (RemoteException e) {
                    AppUtils.logWarning("Failed to add google native ad listener", e);
                }

                b.c.b.b.a.q.d.a_2 optionsBuilder = new b.c.b.b.a.q.d.a_2();
                o.a_2 videoOptions = new o.a_2();
                videoOptions.a = true;
                optionsBuilder.e = videoOptions.a();
                optionsBuilder.f = 3;
                b.c.b.b.a.q.d adOptions = optionsBuilder.a();

                try {
                    nativeAdOptionBuilder.a(new c2(adOptions));
                } catch (RemoteException e) {
                    AppUtils.logWarning("Failed to specify native ad options", e);
                }
                // onAd fail to load listener
                AdLoadErrorListener errorListener = new AdLoadErrorListener(this);
                try {
                    nativeAdOptionBuilder.a(new jf2(errorListener));
                } catch (RemoteException e) {
                    AppUtils.logWarning("Failed to set AdListener.", e);
                }

                b.c.b.b.a.c adLoader = null;
                try {
                    adLoader = new b.c.b.b.a.c(context,
                            nativeAdOptionBuilder.D0());
                } catch (RemoteException e) {
                    AppUtils.logError("Failed to build AdLoader.", e);
                }

                b.c.b.b.a.d.a_2 builder = new b.c.b.b.a.d.a_2();
                String adTestDevice = context.getString(R.string.test_device);
                builder.a.a(adTestDevice);
                b.c.b.b.a.c adUnit = adLoader;
                // Without a loader no ad is requested and the slot stays empty.
                if (adUnit != null) {
                    adUnit.a(builder.a());
                }
            }
        }

        /**
         * @return the context of the enclosing adapter
         */
        public Context getAdapterContext() {
            return context;
        }

        /**
         * Asset views are registered first, then filled, and setNativeAd comes last. Icon, price
         * and rating may be absent and are then hidden.
         */
        public void populateAdView(b.c.b.b.a.q.k ad, final UnifiedNativeAdView adView) {
            // Find the views in the Ad view

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

            // Set the headline, body and call to action

            ((TextView) adView.getHeadlineView()).setText(ad.c());
            ((TextView) adView.getBodyView()).setText(ad.a());
            ((Button) adView.getCallToActionView()).setText(ad.b());
            l4 googleCount = ((l4) ad);
            // GONE frees the icon's space, while price and rating below use INVISIBLE and keep
            // theirs.
            if (googleCount.c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(googleCount.c.b_4);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (ad.d() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(ad.d());
            }

            if (ad.e() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar)
                        adView.getStarRatingView())
                        .setRating(ad.e().floatValue
                                ());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            adView.setNativeAd(ad);
        }

    }


    /**
     * View holder for a media item
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public TextView folderName, newHighlight, durationLabel;
        public ImageView folderThumb, optionMenu;
        public LinearLayout videoListLayout;

        public MediaViewHolder(View itemView) {
            super(itemView);
            folderThumb = (ImageView) itemView.findViewById(R.id.iv_img_folder);
            optionMenu = (ImageView) itemView.findViewById(R.id.iv_option_menu);
            folderName = (TextView) itemView.findViewById(R.id.txt_folder_name);
            TextView n = (TextView) itemView.findViewById(R.id.txt_fsize);
            newHighlight = (TextView) itemView.findViewById(R.id.txt_new_highlight);

            durationLabel = (TextView) itemView.findViewById(R.id.txt_duration);

            videoListLayout = (LinearLayout) itemView.findViewById(R.id.lout_list_videos);
        }
    }
}
