package ads;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ironsource.mediationsdk.IronSource;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedInmobi;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.full.FullIronSource;
import com.mx.evnelia.pro.statistics.utils.L;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import app.ads2.IronSourceImpressionListener;
import app.databinding.EditorBinding;
import app.dialog.note.AlarmEditDialog;
import app.reflect.NullChecks;
import app.strings2.StringTable;

/**
 * The kind value selects the action: 0 RewardedInmobi, 1 FullIronSource, 2 AlarmEditDialog. Any
 * other value treats target as FullScreenAd, so target must match the cast for its kind.
 */
public final class AdShowTask implements Runnable {

    public final int kind;
    public final Object target;

    public AdShowTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                RewardedInmobi.prepareAd((RewardedInmobi) target);
                return;
            case 1: {
                FullIronSource source = (FullIronSource) target;
                // Returns silently, without logging an event, when no statistics API is set.
                if (StatManager.getInstance().getStatisticsApi() == null) {
                    return;
                }
                // With an empty adid or no activity, the request goes to the loader without any
                // IronSource setup.
                if (TextUtils.isEmpty(source.adid)) {
                    L.log(StringTable.decode(-37074022972286L));
                    source.loader.loadAd(source.request);
                } else {
                    if (source.activity == null) {
                        source.loader.loadAd(source.request);
                    } else {
                        // Setup order is user id, init, then listeners. The listeners are
                        // registered before the readiness check, so a ready callback reaches
                        // adListener.
                        IronSource.setUserId(IronSource.getAdvertiserId(source.loader.getContext()));
                        try {
                            if (StatManager.getInstance().getStatisticsApi() != null) {
                                // The API is checked again here. Init exceptions are printed and
                                // setup continues.
                                IronSource.init(source.activity, StatManager.getInstance().getStatisticsApi().getIronSourceAppKey(), IronSource.AD_UNIT.INTERSTITIAL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FullIronSource.AdListener2 adListener = new FullIronSource.AdListener2(source);
                        IronSource.setInterstitialListener(adListener);
                        IronSourceImpressionListener impressionListener = new IronSourceImpressionListener(source);
                        // Kept on source along with being registered with IronSource.
                        source.impressionListener = impressionListener;
                        IronSource.addImpressionDataListener(impressionListener);
                        L.log(StringTable.decode(-37198577023870L) + IronSource.isInterstitialPlacementCapped(source.adid));
                        // For a capped placement, the source is destroyed and the request is
                        // handed to the loader instead of showing.
                        if (!IronSource.isInterstitialPlacementCapped(source.adid)) {
                            // An interstitial that is already loaded fires no new load event, so
                            // the ready callback is called directly.
                            if (IronSource.isInterstitialReady()) {
                                adListener.onInterstitialAdReady();
                            } else {
                                IronSource.loadInterstitial();
                            }
                        } else {
                            source.onDestroy();
                            try {
                                source.loader.loadAd(source.request);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                AlarmEditDialog dialog = (AlarmEditDialog) target;
                NullChecks.checkNotNullParameter(dialog, "this$0");
                // Nothing happens once the dialog's activity is destroyed.
                if (!dialog.activity.isDestroyed()) {
                    EditorBinding binding = dialog.binding;
                    if (binding == null) {
                        // Showing the dialog input before binding is set raises an error.
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    View input = binding.searchInput;
                    if (input != null) {
                        try {
                            // Focus is requested first, since showSoftInput targets the focused
                            // view.
                            input.setFocusable(true);
                            input.setFocusableInTouchMode(true);
                            input.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) dialog.getContext().getSystemService("input_method");
                            NullChecks.checkNotNull(inputManager);
                            inputManager.showSoftInput(input, 0);
                        } catch (Exception ignored) {
                            // showing the keyboard is best effort
                        }
                    }
                }
                return;
            }
        }

        FullScreenAd.OooO0O0((FullScreenAd) target);
    }
}
