package app.ads.rendering;

import androidx.annotation.NonNull;
import androidx.fragment.app.OooO0o_2;

import com.pubmatic.sdk.common.base.POBPartnerConfig;

import java.util.Map;

import app.ad.config.NamedItem;

/**
 * Implementation of the POBPartnerConfig interface for MelvoVia.
 */
public final class MelvoViaPartnerConfig implements POBPartnerConfig {

    /**
     * Partner configuration items, keyed by name.
     */
    @NonNull
    public Map<String, NamedItem> partners = OooO0o_2.OooO00o();
}
