package com.mx.evnelia.pro.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.PrefsManager;
import server.StandIn;
import server.StandInServer;

/**
 * Job 26: RingtoneHelperService uploads the device statistics to the day-live address (the
 * server setting), at most once in 8 hours.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsUploadTest {
    private StandInServer server;

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    @Before
    public void startServer() throws Exception {
        PrefsManager.instance = null;
        server = StandIn.start();
        server.uploads.clear();
    }

    @Test
    public void statisticsArriveOnceInEightHours() throws Exception {
        RingtoneHelperService service = Robolectric.setupService(RingtoneHelperService.class);
        service.onHandleIntent(new Intent());
        long end = System.currentTimeMillis() + 10_000;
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
