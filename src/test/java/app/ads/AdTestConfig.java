package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.mx.evnelia.pro.App;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.nio.charset.StandardCharsets;

import app.config.PrefsManager;
import app.settings.AppSettings;
import app.time.TimeUtils;

/**
 * The ad placements as the config answer hands them to the ad layer (AppSettings.adMessages:
 * Base64 of the page -> AdMessage JSON), and a screen to show ads over.
 */
public final class AdTestConfig {
    static final String PLACEMENTS = "{"
            + "\"wallpaper_detail_enter_full\":{\"dayMaxTimes\":5,\"intervalTimes\":0,\"firstTimes\":0,\"ads\":["
            + "{\"name\":0,\"namePercent\":100,\"type\":2,\"typePercent\":100,\"adid\":\"admob-full\"}]},"
            + "\"set_reward\":{\"dayMaxTimes\":5,\"intervalTimes\":0,\"firstTimes\":0,\"ads\":["
            + "{\"name\":0,\"namePercent\":100,\"type\":4,\"typePercent\":100,\"adid\":\"admob-rewarded\"}]},"
            + "\"mintegral_full\":{\"dayMaxTimes\":5,\"intervalTimes\":0,\"firstTimes\":0,\"ads\":["
            + "{\"name\":11,\"namePercent\":100,\"type\":2,\"typePercent\":100,\"adid\":\"mintegral-full\"}]},"
            + "\"max_full\":{\"dayMaxTimes\":5,\"intervalTimes\":0,\"firstTimes\":0,\"ads\":["
            + "{\"name\":9,\"namePercent\":100,\"type\":2,\"typePercent\":100,\"adid\":\"max-full\"}]},"
            + "\"max_reward\":{\"dayMaxTimes\":5,\"intervalTimes\":0,\"firstTimes\":0,\"ads\":["
            + "{\"name\":9,\"namePercent\":100,\"type\":4,\"typePercent\":100,\"adid\":\"max-rewarded\"}]},"
            + "\"homepage_banner\":{\"dayMaxTimes\":5,\"intervalTimes\":0,\"firstTimes\":0,\"ads\":["
            + "{\"name\":0,\"namePercent\":100,\"type\":1,\"typePercent\":100,\"adid\":\"admob-banner\"}]},"
            + "\"home_native\":{\"dayMaxTimes\":5,\"intervalTimes\":0,\"firstTimes\":0,\"ads\":["
            + "{\"name\":0,\"namePercent\":100,\"type\":0,\"typePercent\":100,\"adid\":\"admob-native\"}]},"
            + "\"appOpen\":{\"dayMaxTimes\":5,\"intervalTimes\":0,\"firstTimes\":0,\"ads\":["
            + "{\"name\":0,\"namePercent\":100,\"type\":6,\"typePercent\":100,\"adid\":\"admob-open\"}]},"
            + "\"mintegral_open\":{\"dayMaxTimes\":5,\"intervalTimes\":0,\"firstTimes\":0,\"ads\":["
            + "{\"name\":11,\"namePercent\":100,\"type\":6,\"typePercent\":100,\"adid\":\"mintegral-open\"}]},"
            // two networks drawn 3:1, one that is not in the app (Vungle), a zero weight, a house back-fill
            + "\"enter_play\":{\"dayMaxTimes\":5,\"intervalTimes\":0,\"firstTimes\":0,\"ads\":["
            + "{\"name\":-2,\"namePercent\":100,\"type\":2,\"typePercent\":100,\"adid\":\"house-full\"},"
            + "{\"name\":0,\"namePercent\":75,\"type\":2,\"typePercent\":100,\"adid\":\"admob-full\"},"
            + "{\"name\":9,\"namePercent\":25,\"type\":2,\"typePercent\":100,\"adid\":\"max-full\"},"
            + "{\"name\":14,\"namePercent\":100,\"type\":2,\"typePercent\":100,\"adid\":\"vungle-full\"},"
            + "{\"name\":11,\"namePercent\":0,\"type\":2,\"typePercent\":100,\"adid\":\"mintegral-full\"}]},"
            // day cap 2, an ad every other chance, none in the first 2 chances of day one
            + "\"news_more\":{\"dayMaxTimes\":2,\"intervalTimes\":1,\"firstTimes\":2,\"ads\":["
            + "{\"name\":0,\"namePercent\":100,\"type\":2,\"typePercent\":100,\"adid\":\"admob-full\"}]}"
            + "}";

    private AdTestConfig() {
    }

    /**
     * The app (Robolectric's App, whose start hands the ad layer its platform) with these
     * placements and fresh counts, and a screen that is online. The network check asks for the
     * connectivity service by a hidden name (a token here, see the README), so the screen's
     * context answers that name with the connectivity service.
     */
    static Activity start() {
        placements(PLACEMENTS);
        return online(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** A non-member with fresh settings, these placements and no counts. */
    public static void placements(String json) {
        App.setMember(false);
        PrefsManager.instance = null;
        AppSettings settings = AppSettings.getInstance();
        settings.setAdMessages(Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        settings.setDailyCounts(null);
        settings.setShowCounts(null);
        settings.setClickCounts(null);
        settings.setLoadTimestamp(0L);
    }

    /** The screen answers the hidden name with the connectivity service, so it counts as online. */
    public static <T extends Activity> T online(T activity) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowContextImpl context = Shadow.extract(activity.getBaseContext());
        context.setSystemService(TimeUtils.formatDuration(-53804861777024L), app.getSystemService(Context.CONNECTIVITY_SERVICE));
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
