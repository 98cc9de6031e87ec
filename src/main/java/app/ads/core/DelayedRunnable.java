package app.ads.core;

import android.view.View;

import app.util2.AnimationUtils2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.mx.evnelia.pro.adplatform.banner.BannerMax;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.analytics.EventTracker;
import app.ads3.AdRevenueTracker;
import app.core.AdManager;
import app.core.AdPlatform;
import io.reactivex.rxjava3.functions.Consumer;
import app.misc.util.ToastHelper;
import app.player2.WallpaperFragment;
import app.preview.StaticWallpaperFragment;
import kotlin.jvm.internal.Intrinsics;
import app.stats.StatReporter;
import app.strings2.StringDecoder2;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Each callback casts obj to the type it expects, so an instance works only through the interface
 * matching the object it was built with. Otherwise a ClassCastException is thrown. The bidding
 * SDK's player-listener lambda merged here is left out with that SDK, and so is the role of
 * DiscountSubscribeBActivity, a discount page of another version that stands nowhere.
 */
public final class DelayedRunnable implements MaxAdRevenueListener, Consumer, Action1 {
	public final  Object obj;

	public DelayedRunnable(Object obj) {
		this.obj = obj;
	}

	@Override
	public final void call(Object o) {
		PlayActivity playActivity = (PlayActivity) obj;
		// Stops the loading animation and enables it again after a failed download.
		AnimationUtils2.playThenPause(playActivity.loadingAnimation);
		playActivity.loadingAnimation.setEnabled(true);
		ToastHelper.showCustomToast(playActivity, "Download failed", false);
	}

	@Override
	public final void accept(Object o3) {
		StaticWallpaperFragment this2 = (StaticWallpaperFragment) obj;
		EventTracker.logEvent("S_GET_DATA_ERROR");
		this2.gifImage.setVisibility(View.GONE);
		GifDrawable gifDrawable = this2.gifDrawable;
		if (gifDrawable != null) {
			gifDrawable.stop();//数据加载失败，停止播放GIF
		}
		this2.emptyView.setVisibility(View.VISIBLE);
		// The first-time flag is cleared even though loading failed.
		WallpaperFragment.sFirstShow = false;
	}

	@Override
	public final void onAdRevenuePaid(MaxAd maxAd) {
		BannerMax bannerMax = (BannerMax) obj;
		// The banner must be non-null before its fields are read.
		Intrinsics.checkNotNull(bannerMax, StringDecoder2.decode(-9605693404668L));
		new StringBuilder().append(StringDecoder2.decode(-9635758175740L)).append(maxAd.getRevenue());
		AdPlatform platform = AdManager.getInstance().platform;
		if (platform != null) {
			platform.isDebug();
		}
		// The network label joins the platform name and the mediated network name with a dash. The
		// revenue is passed as its String.valueOf text.
		StatReporter.recordEvent(bannerMax.getActivity(), bannerMax.getPage(),
				StringDecoder2.decode(-9725952488956L),
				PlatformName.getName(
						bannerMax.getAdsStatus().name) + "-" + maxAd.getNetworkName(), PlatformType.getName(bannerMax.getAdsStatus().type),
				bannerMax.getAdid(),String.valueOf(maxAd.getRevenue())
		);
		// The same revenue is also forwarded to the tracker after the stat event.
		AdRevenueTracker.trackAdRevenue(maxAd);
	}
}
