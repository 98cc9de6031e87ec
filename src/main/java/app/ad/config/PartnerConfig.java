/*
 * Turns a partner configuration JSON object into a PartnerConfig whose adapters list holds one
 * AdapterConfig for each element of the adapters array. Each adapter keeps its partner id, name
 * and bidder code. It can also hold a map built from the nested klm object, whose values are
 * themselves JSON text that is parsed again for each size.
 */
package app.ad.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final public class PartnerConfig {

    @Nullable public ArrayList adapters;

    static public PartnerConfig parse(@NonNull JSONObject json) throws JSONException {

        PartnerConfig config = new PartnerConfig();

        int pubid = json.optInt("pid");
        int profileid = json.optInt("pubid");
        int partnerid = json.optInt("pdvid");

        String addserver = json.optString("adserver");

        // adapters
        JSONArray jadapters = json.optJSONArray("adapters");
        // Without an adapters array, the result's adapters field stays null; an empty array gives
        // an empty list.
        if(jadapters != null) {
            ArrayList adapters = new ArrayList();
            for(int i = 0; i < jadapters.length(); i++) {
                // Every element must be a JSON object; any other element makes the cast throw
                // ClassCastException out of parse.
                JSONObject jadapter = (JSONObject)jadapters.get(i);
                AdapterConfig adapter = new AdapterConfig();
                // optString returns an empty string rather than null for missing keys, so none of
                // these three fields is ever null here.
                adapter.partnerId = jadapter.optString("pubmaticPartnerId");
                adapter.name = jadapter.optString("name");
                String accountName = jadapter.optString("accountName");
                adapter.bidderCode = jadapter.optString("bidderCode");
                double revShare = jadapter.optDouble("rev_share");
                long timeout = jadapter.optLong("timeout");
                String kgp = jadapter.optString("kgp");
                boolean supportVideo = jadapter.optBoolean("video");

                JSONObject klm = jadapter.optJSONObject("klm");
                // A missing or empty klm object leaves partnerParams null.
                if (klm != null && klm.length() > 0) {
                    Map<String, Map<String, String>> partnerParams = new HashMap<>();
                    Iterator<String> sizeIt = klm.keys();
                    while (sizeIt.hasNext()) {
                        final String size = sizeIt.next();
                        final String targeting = klm.optString(size);
                        // Example: if key 300x250 holds the text {"pos":"1"} and key 728x90 holds
                        // an empty string, only 300x250 reaches the result, mapped to {pos=1}.
                        if (!"".equalsIgnoreCase(targeting)) {
                            try {
                                // Text that is not a valid JSON object throws here and is dropped
                                // by the catch below, so one bad size does not stop the others.
                                JSONObject sizeTargetingJson = new JSONObject(targeting);
                                Map<String, String> sizeTargeting = null;
                                Iterator<String> targetingIt = sizeTargetingJson.keys();
                                while (targetingIt.hasNext()) {
                                    // The inner map is created only once a targeting key exists,
                                    // so a size whose object has no keys adds nothing.
                                    if (null == sizeTargeting) {
                                        sizeTargeting = new HashMap<>();
                                    }
                                    final String key = targetingIt.next();
                                    // Each targeting value is stored as a string through
                                    // optString.
                                    sizeTargeting.put(key, sizeTargetingJson.optString(key));
                                }
                                if (sizeTargeting != null && sizeTargeting.size() == 0) {
                                    sizeTargeting = null;
                                }
                                if (null != sizeTargeting) {
                                    partnerParams.put(size, sizeTargeting);
                                }
                            } catch (JSONException je) {
                            }
                        }
                    }
                    // If no size produced entries, the adapter gets null rather than an empty map.
                    if (partnerParams.size() == 0) {
                        partnerParams = null;
                    }
                    adapter.partnerParams = partnerParams;
                }
                adapters.add(adapter);
            }
            config.adapters = adapters;
        }



        return config;
    }

}
