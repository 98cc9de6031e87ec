package com.mx.evnelia.pro.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInTest;

/**
 * RingtoneHelperService, which the app's start asks for, uploads the device statistics to the day-live address (the
 * server setting), at most once in 8 hours.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsUploadTest extends StandInTest {
    @Before
    public void clearUploads() {
        server.uploads.clear();
    }

    @Test
    public void statisticsArriveOnceInEightHours() throws Exception {
        // The app's start (ServiceStartTask, on the main thread) asks for the service; Robolectric
        // leaves the start to the test.
        Intent started = null;
        long end = System.currentTimeMillis() + 10_000;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
            started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                    .filter(i -> RingtoneHelperService.class.getName().equals(i.getComponent().getClassName()))
                    .findFirst().orElse(null);
        }
        assertNotNull(started);
        // The start-up config's first application uploads once too (TranslateUpdate): that one first.
        end = System.currentTimeMillis() + 15_000;
        while ((!server.requests.contains("config") || server.uploads.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(1, server.uploads.size());
        server.uploads.clear();
        RingtoneHelperService service = Robolectric.setupService(RingtoneHelperService.class);
        service.onHandleIntent(started);
        end = System.currentTimeMillis() + 10_000;
        while (server.uploads.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertEquals(1, server.uploads.size());
        assertTrue(server.uploads.get(0).contains("\"productId\""));

        service.onHandleIntent(new Intent());
        Thread.sleep(300);
        assertEquals(1, server.uploads.size());
    }
}
