package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mx.evnelia.pro.statistics.utils.SoundEffectCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandIn;
import server.StandInTest;

/**
 * The start-up fetch (AppInitRunnable, which the app posts at its start) asks for the app info, then the config, and
 * ConfigCallbackHandler hands it to TranslateUpdate, which sets AppConstants.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest extends StandInTest {
    @Test
    public void theServersConfigIsAppliedAndCached() throws Exception {
        AppConstants.playCount = 0;
        AppConstants.maxItems = 5;
        long end = System.currentTimeMillis() + 10_000;
        while (AppConstants.playCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(StandIn.asked(server, "s4b6e140a2296f31a") > 0);
        assertTrue(StandIn.asked(server, ServerConfigManager.CONFIG_PATH) > 0);
        assertEquals(3, AppConstants.playCount);
        assertEquals(8, AppConstants.maxItems);
        assertEquals(45, AppConstants.refreshIntervalSeconds);
        assertEquals("stand-in", AppConstants.apiKey);
        assertTrue(SoundEffectCacheUtil.getCache(RuntimeEnvironment.getApplication()).length() > 0);
    }
}
