/*
 * Records VAST errors for an ad. Each trackError call replaces lastError and appends the tag's
 * error URLs to errorUrls, with the error code substituted. The list grows across calls and is not
 * cleared here, so the same URL can appear more than once.
 */
package vast.error;

import vastcommon.ErrorUrlMacros;
import vastcommon.VastErrorInfo;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.vast.processor.VastAd;
import com.explorestack.iab.vast.tags.AdContentTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ErrorTracker {

    @NonNull
    public final ArrayList errorUrls = new ArrayList();

    @Nullable
    public VastAd vastAd;

    @Nullable
    public VastErrorInfo lastError;

    public boolean enabled = true;

    // Stores the error and collects the tag's error URLs with the error code filled in.
    public final void trackError(@NonNull AdContentTag adContentTag, @NonNull VastErrorInfo vastErrorInfo) {
        lastError = vastErrorInfo;
        // The code goes into a Bundle under "params_error_code" so that the macro filler can
        // substitute it into each URL.
        Bundle reportParams = new Bundle();
        reportParams.putInt("params_error_code", vastErrorInfo.code);
        List<String> list = adContentTag.getErrorUrlList();
        // A null or empty list adds nothing, but lastError has already been replaced.
        if (list != null && !list.isEmpty()) {
            Iterator urlIterator = list.iterator();
            while (urlIterator.hasNext()) {
                String errUrl = ErrorUrlMacros.fillErrorMacros((String) urlIterator.next(), reportParams);
                // URLs that come back null or empty after filling are dropped.
                if (!TextUtils.isEmpty(errUrl)) {
                    errorUrls.add(errUrl);
                }

            }
        }

    }

}
