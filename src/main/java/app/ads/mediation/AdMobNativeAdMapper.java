/*
 * Wraps a loaded UnifiedNativeAd as a mediation mapper. The constructor copies the ad's assets and
 * video controller into the mapper once. trackViews later binds the same stored ad to whichever
 * native ad view the host renders.
 */
package app.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Map;

public final class AdMobNativeAdMapper extends UnifiedNativeAdMapper {
    private final UnifiedNativeAd ad;

    public AdMobNativeAdMapper(UnifiedNativeAd ad) {
        this.ad = ad;
        setHeadline(ad.getHeadline());
        setImages(ad.getImages());
        setBody(ad.getBody());
        setIcon(ad.getIcon());
        setCallToAction(ad.getCallToAction());
        setAdvertiser(ad.getAdvertiser());
        setStarRating(ad.getStarRating());
        setStore(ad.getStore());
        setPrice(ad.getPrice());
        zzd(ad.zza());
        // With both flags true, the mediation SDK leaves impression recording and click handling
        // for this mapper to the mapper itself.
        setOverrideImpressionRecording(true);
        setOverrideClickHandling(true);
        zze(ad.getVideoController());
    }

    @Override // com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
    public final void trackViews(View view, Map<String, View> clickableAssets, Map<String, View> nonclickableAssets) {
        // A zzg view takes the ad directly. Any other view is looked up in the zze.zza map, and a
        // view with no registered holder is left unbound without error.
        if (view instanceof zzg) {
            zzg adView = (zzg) view;
            adView.setNativeAd(ad);
            return;
        }
        zze holder = (zze) zze.zza.get(view);
        if (holder != null) {
            holder.setNativeAd(ad);
        }
    }
}
