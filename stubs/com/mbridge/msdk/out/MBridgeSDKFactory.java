// Stand-in for the Mintegral SDK: initialisation (nothing to set up here; no network).
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    public static class MBridgeSDK {
        public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
            Map<String, String> map = new HashMap<>();
            map.put("appId", appId);
            map.put("appKey", appKey);
            return map;
        }

        public void init(Map<String, String> configuration, Context context) {
        }
    }
}
