/*
 * Robolectric tests of the native ad row in the video lists, run on DeviceTest's device with six
 * clips in Movies. They check where the ad row sits and how the ad holder fills a freshly inflated
 * ad view, both when optional parts are absent and when they are present. They also check that the
 * slot stays empty without a network.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.videos.DeviceTest;

import b.c.b.b.e.a.l4;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.vivavideoplayer.vivaplayer.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class NativeAdTest extends DeviceTest {

    private static final String[] SIX = {"Movies/1.mp4", "Movies/2.mp4", "Movies/3.mp4", "Movies/4.mp4",
            "Movies/5.mp4", "Movies/6.mp4"};

    @Test
    public void theFifthRowOfTheVideosTabIsTheTestAd() throws Exception {
        start(SIX);

        List<String> rows = device.rows();
        // Six videos plus one ad row make seven rows, with the ad at adapter position 4. After it
        // is removed, all six rows must be video rows, each a 65 s clip that has not been played.
        assertEquals(7, rows.size());
        assertTrue(rows.get(4).startsWith("Test ad | "));
        rows.remove(4);
        assertEquals(6, rows.stream().filter(row -> row.matches("\\d\\.mp4 \\| 01:05 \\| New")).count());
    }

    @Test
    public void populateHidesTheMissingAssetsAndShowsTheGivenOnes() throws Exception {
        start(SIX);
        RecyclerView list = device.list();
        VideoFolderAdapter.FolderNativeAdHolder holder =
                (VideoFolderAdapter.FolderNativeAdHolder) list.findViewHolderForAdapterPosition(4);
        UnifiedNativeAdView view = (UnifiedNativeAdView) LayoutInflater.from(list.getContext())
                .inflate(R.layout.google_native_ads_layout, null);
        // Built with three texts only. The assertions expect the icon hidden with GONE, while
        // price and rating keep their place with INVISIBLE.
        l4 ad = new l4("Headline", "Body", "Go");

        holder.populateNativeAdView(ad, view);
        assertEquals("Headline", ((TextView) view.getHeadlineView()).getText().toString());
        assertEquals(View.GONE, view.getIconView().getVisibility());
        assertEquals(View.INVISIBLE, view.getPriceView().getVisibility());
        assertEquals(View.INVISIBLE, view.getStarRatingView().getVisibility());

        ad.c = new l4.Icon(new ColorDrawable());
        ad.price = "1.99";
        ad.starRating = 4.0;
        // The same view is filled again after the three extra fields are set, so this checks that
        // the holder turns hidden views back on.
        holder.populateNativeAdView(ad, view);
        assertEquals(View.VISIBLE, view.getIconView().getVisibility());
        assertEquals("1.99", ((TextView) view.getPriceView()).getText().toString());
        assertEquals(View.VISIBLE, view.getStarRatingView().getVisibility());
    }

    @Test
    public void withoutANetworkNoAdIsRequested() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes AppUtils.isNetworkConnected false, so no ad is requested and
        // the slot at position 4 shows no text.
        shadowOf(manager).setActiveNetworkInfo(null);
        start(SIX);

        assertEquals("(empty ad slot)", device.rows().get(4));
    }
}
