/*
 * Takes a loaded native ad for one video ad holder and shows it in that holder's row. It inflates
 * the ad layout, lets the holder fill it, then finds the container in the holder's rootView,
 * stores it in adContainer and puts the ad view inside it, where later binds re-attach it.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.vivavideoplayer.vivaplayer.R;

public class VideoNativeAdListener implements b.c.b.b.a.q.k.a_2 {
    public final VideoListAdapter.VideoNativeAdHolder holder;

    public VideoNativeAdListener(VideoListAdapter.VideoNativeAdHolder folderNativeAdHolder) {
        holder = folderNativeAdHolder;
    }

    @Override
    public void a(b.c.b.b.a.q.k nativeAd) {
        UnifiedNativeAdView unifiedNativeAdView =(UnifiedNativeAdView)((LayoutInflater) holder.adapter.context.getSystemService("layout_inflater")).inflate(R.layout.google_native_ads_layout, null);
        holder.populateNativeAdView(nativeAd, unifiedNativeAdView);
        holder.adContainer = holder.rootView.findViewById(R.id.native_ad_container_google);
        holder.adContainer.setVisibility(View.VISIBLE);
        // Clearing first leaves only the newest ad if the holder receives a second one.
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(unifiedNativeAdView);
        unifiedNativeAdView.bringToFront();
        holder.adContainer.invalidate();
    }
}
