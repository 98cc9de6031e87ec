/*
 * Runs a share_referral request in a Chrome custom tab and returns its outcome as the hosting
 * activity's result. onCreate creates the ReferralHelper that both lifecycle methods share.
 * onResume generates a state value, stores it in the helper and starts CustomTabMainActivity with
 * request code 1; when that is impossible it finishes the activity with result 0. onActivityResult
 * checks that the returned URL carries the same state before copying its query values into the
 * result and finishing.
 */
package ads;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.CustomTabMainActivity;

import app.ads.core.AdLoader2;
import app.ads.core.BrowserUtils;
import app.ads.core.BundleUtils;
import app.ads.core.SdkUtility;

public class ReferralFragment extends Fragment {
    /**
     * Set in onCreate; the other methods dereference it without a null check, so they rely on
     * onCreate having run.
     */
    public ReferralHelper helper;

    public ReferralFragment() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ReferralHelper helper = this.helper;
        boolean stateMatches = true;
        // Only results for request code 1, the code onResume launches with, are handled; others
        // are ignored.
        if (requestCode == 1) {
            int result = resultCode;
            if (data != null) {
                String url = data.getStringExtra("CustomTabMainActivity.extra_url");
                if (url != null) {
                    String prefix = ReferralHelper.getAuthorizeUrlPrefix();
                    // Only a URL beginning with the redirect URI sent in onResume is parsed;
                    // another URL, a null URL or null data leaves data and resultCode as received.
                    if (url.startsWith(BrowserUtils.getValidRedirectUri(prefix))) {
                        Bundle values = BundleUtils.parseQuery(Uri.parse(url).getQuery());
                        // the returned state has to match the one sent with the request
                        if (helper.state != null) {
                            String returnedState = values.getString("state");
                            stateMatches = helper.state.equals(returnedState);
                            helper.state = null;
                        }

                        if (stateMatches) {
                            data.putExtras(values);
                        } else {
                            result = 0;
                            data.putExtra("error_message", "The referral response was missing a valid challenge string.");
                        }
                    }
                }
            }

            helper.finishWithResult(result, data);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper = new ReferralHelper(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ReferralHelper helper = this.helper;
        boolean started = false;
        if (helper.fragment.getActivity() != null
                && helper.fragment.getActivity().checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED) {
            // The custom tabs package is looked up once and cached in the helper for later
            // resumes.
            if (helper.chromePackage == null) {
                helper.chromePackage = BrowserUtils.getCustomTabsPackage();
            }

            if (helper.chromePackage != null) {
                started = true;
                Bundle params = new Bundle();
                // A new state is generated for each launch and kept in the helper for the check in
                // onActivityResult.
                helper.state = BundleUtils.generateState();
                String prefix = ReferralHelper.getAuthorizeUrlPrefix();
                params.putString("redirect_uri", BrowserUtils.getValidRedirectUri(prefix));
                SdkUtility.ensureInitialized();
                params.putString("app_id", com.facebook.OooO00o_2.OooO0OO);
                params.putString("state", helper.state);
                if (com.facebook.OooO00o_2.OooOOO) {
                    com.facebook.login.OooO00o_2.OooO00o(AdLoader2.createRequest("share_referral", params));
                }

                Intent intent = new Intent(helper.fragment.getActivity(), CustomTabMainActivity.class);
                intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
                intent.putExtra("CustomTabMainActivity.extra_params", params);
                if (helper.chromePackage == null) {
                    helper.chromePackage = BrowserUtils.getCustomTabsPackage();
                }

                intent.putExtra("CustomTabMainActivity.extra_chromePackage", helper.chromePackage);
                helper.fragment.startActivityForResult(intent, 1);
            }
        }

        // Without an activity, internet permission or a custom tabs package, the activity is
        // finished with result 0 and an explanatory error message.
        if (!started) {
            Intent intent = new Intent();
            intent.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
            helper.finishWithResult(0, intent);
        }

    }
}
