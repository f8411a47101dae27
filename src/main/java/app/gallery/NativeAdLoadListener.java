package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.vivavideoplayer.vivaplayer.R;

/**
 * Provides an ad load receiver to append an ad unit to a grid item
 */
public class NativeAdLoadListener implements b.c.b.b.a.q.k.a_2 {
    /**
     * The view holder this click callback was created for
     */
    public final MediaGridAdapter.NativeAdViewHolder holder;

    public NativeAdLoadListener(MediaGridAdapter.NativeAdViewHolder nativeAdViewHolder) {
        holder = nativeAdViewHolder;
    }
    @Override
    public void a(b.c.b.b.a.q.k unifiedNativeAd) {
        // The ad view is inflated with a null parent, so the layout params on its XML root are not
        // applied.
        LayoutInflater inflater = (LayoutInflater) holder.getAdapterContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the Ad view.
        UnifiedNativeAdView adView = (UnifiedNativeAdView)
                inflater.inflate(R.layout.google_native_ads_layout, null);
        // Call the populateAdView method to populate the view.
        holder.populateAdView(unifiedNativeAd, adView);
        // This is the only place adContainer is assigned, and the adapter's ad binding depends on
        // it.
        holder.adContainer = (LinearLayout) holder.adRootView.findViewById
                (R.id.native_ad_container_google);
        holder.adContainer.setVisibility(View.VISIBLE);
        // Clearing first means a later load replaces the previous ad instead of stacking a second
        // one.
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(adView);
        adView.bringToFront();
        holder.adContainer.invalidate();
    }
}
