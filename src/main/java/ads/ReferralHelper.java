/*
 * Holds the state that ReferralFragment's launch and result handling share, builds the authorize
 * URL prefix, and finishes the fragment's activity with a result.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.OooO0OO_2;
import android.support.v4.media.OooOO0_2;

import androidx.fragment.app.Fragment;

import app.ads.core.SdkUtility;

public final class ReferralHelper {
    public Fragment fragment;
    /**
     * Set when the custom tab is launched and cleared once the returned state has been compared.
     */
    public String state;
    /**
     * Filled on first need and reused for later launches.
     */
    public String chromePackage;

    public ReferralHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does nothing unless the fragment is added and still has an activity.
     */
    public final void finishWithResult(int resultCode, Intent data) {
        if(this.fragment.isAdded()) {
            Activity activity = this.fragment.getActivity();
            if(activity != null) {
                activity.setResult(resultCode, data);
                activity.finish();
            }
        }
    }

    public static String getAuthorizeUrlPrefix() {
        StringBuilder builder = OooO0OO_2.OooO00o("fb");
        // The SDK is initialized before its value is read and passed along with the "fb" builder
        // and "://authorize".
        SdkUtility.ensureInitialized();
        return OooOO0_2.OooO00o(builder, com.facebook.OooO00o_2.OooO0OO, "://authorize");
    }
}
