package com.mx.evnelia.pro.statistics.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import app.strings2.StringTable;

/**
 * Registers a receiver as soon as it is constructed. Call unregisterReceiver with the same object
 * when done, or the receiver stays registered.
 */
public class HomeKeyDetect {
    public Context context;
    public OnHomeKeyListener listener;
    public BroadcastReceiver receiver = null;

    static {
        StringTable.lookup(-57771470371710L);
        StringTable.lookup(-57801535142782L);
        StringTable.lookup(-57835894881150L);
        StringTable.lookup(-57883139521406L);
    }

    public HomeKeyDetect(Context context, OnHomeKeyListener listener) {
        this.context = context;
        this.listener = listener;
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // The listener is checked on every event because it is a public field that may
                    // change or be cleared after construction.
                    if (intent != null && intent.getAction().equals(StringTable.lookup(-57084275604350L))) {
                        String extraValue = intent.getStringExtra(StringTable.lookup(-57268959198078L));
                        if (!TextUtils.isEmpty(extraValue)) {
                            if (extraValue.equals(StringTable.lookup(-57299023969150L))) {
                                if (HomeKeyDetect.this.listener != null) {
                                    HomeKeyDetect.this.listener.onHome();
                                }
                            } else if (extraValue.equals(StringTable.lookup(-57333383707518L))) {
                                if (HomeKeyDetect.this.listener != null) {
                                    HomeKeyDetect.this.listener.onRecentApps();
                                }

                            } else if (extraValue.equals(StringTable.lookup(-57380628347774L))) {
                                if (HomeKeyDetect.this.listener != null) {
                                    HomeKeyDetect.this.listener.onLock();
                                }
                            }
                        }
                    }
                } catch (SecurityException se) {
                    se.printStackTrace();
                }
            }
        };
        try {
            // From API 33 the receiver can be given an explicit export flag. Apps targeting newer
            // releases must pass one or registration throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, new IntentFilter(StringTable.lookup(-57402103184254L)), Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, new IntentFilter(StringTable.lookup(-57586786777982L)));
            }

        } catch (SecurityException se) {
            se.printStackTrace();
        }
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the field makes a second call a no-op instead of an unregister of an
            // unknown receiver.
            receiver = null;
        }
    }

    public interface OnHomeKeyListener {
        void onHome();

        void onRecentApps();

        void onLock();
    }
}
