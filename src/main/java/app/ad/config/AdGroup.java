package app.ad.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ad.bidding.AdDescriptor;

import app.util5.Utils;

import org.json.JSONObject;

/**
 * Container for a set of ads.
 * @param <T> Type of ads
 */
public final class AdGroup<T extends AdDescriptor> {

    @NonNull public List<T> ads = new ArrayList<>();
    @Nullable public List<T> primaryAds;
    @Nullable public List<T> backupAds;
    @Nullable public T primaryAd;           // main ad
    @Nullable public T backupAd;            // optional backup ad
    @Nullable public String adUnitId;

    @Nullable public String requestId;

    public int ttl;

    public boolean cacheable;

    @Nullable public JSONObject json;

    public AdGroup() {
    }

    /**
     * Find ad by id
     *
     * @return AdDescriptor or null if not found
     */
    @Nullable
    public AdDescriptor findById(@Nullable String id) {
        // A null or empty id returns null at once, which also keeps the id.equals call below off a
        // null receiver.
        if(Utils.isNullOrEmpty(id)) return null;
        for(T ad : ads) {
            // Only the ads list is searched; primary and backup ads are not. On duplicate ids the
            // first match wins.
            if(id.equals(ad.getId())) return ad;
        }
        return null;
    }


    /**
     * Builder for an ad group; can also refresh the ads of an existing group.
     */
    final static public class Builder<T extends AdDescriptor> {
        @NonNull
        public List<T> ads = new ArrayList<>();
        @Nullable public List<T> primaryAds;
        @Nullable public List<T> backupAds;
        @Nullable public T primaryAd;

        @Nullable public String requestId;
        @Nullable public String adUnitId;

        public int ttl;

        @Nullable public JSONObject json;

        public boolean cacheable;

        @Nullable public T backupAd;   // optional backup ad

        public Builder(@NonNull JSONObject json) {
            this.json = json;
        }

        /**
         * Copies references, not lists: refresh() rewrites these lists in place, so the old group
         * sees the refreshed ads too.
         */
        public Builder(@NonNull AdGroup<T> oldAdGroup) {
            this.ads = oldAdGroup.ads;
            this.primaryAds = oldAdGroup.primaryAds;
            this.backupAds = oldAdGroup.backupAds;
            this.primaryAd = oldAdGroup.primaryAd;

            this.requestId = oldAdGroup.requestId;
            this.adUnitId = oldAdGroup.adUnitId;

            this.ttl = oldAdGroup.ttl;

            this.json = oldAdGroup.json;

            this.cacheable = oldAdGroup.cacheable;

            this.backupAd = oldAdGroup.backupAd;
        }

        /**
         * Replace the ads of the list with their refreshed variants
         */
        @NonNull
        public List<T> refreshAds(List<T> oldList, boolean isManualRequest) {
            // Null entries and null variants are dropped. The given list is cleared and refilled,
            // then returned, so anyone holding it sees the new contents.
            final List<T> newList = new ArrayList<>();
            for(T ad : oldList) {
                if (ad == null) continue;
                // 60 minutes for manual requests and video ads, 5 minutes otherwise
                T newAd = (T)ad.getVariant(ttl, isManualRequest || ad.isVideo() ? 3600000 : 300000);
                if(newAd != null) newList.add(newAd);
            }
            oldList.clear();
            oldList.addAll(newList);
            return oldList;
        }

        /**
         * Refresh all ads of the builder
         */
        @NonNull
        public Builder<T> refresh(boolean isManualRequest) {
            // Only the lists and primaryAd are refreshed here; backupAd keeps its old value.
            if(backupAds != null) refreshAds(backupAds, isManualRequest);

            if(primaryAds != null) refreshAds(primaryAds, isManualRequest);

            refreshAds(ads, isManualRequest);

            if(primaryAd != null) {
                // Unlike the lists, a null variant is kept, so primaryAd becomes null.
                primaryAd = (T)primaryAd.getVariant(ttl, isManualRequest || primaryAd.isVideo() ? 3600000 : 300000);
            }

            return this;
        }

        /**
         * Get new ready for use ad group
         */
        @NonNull
        public AdGroup<T> build() {
            // The group shares the builder's lists, so later changes through the builder show in
            // the group.
            AdGroup<T> group = new AdGroup<>();
            group.ads = ads;
            group.primaryAds = primaryAds;
            group.backupAds = backupAds;
            group.primaryAd = primaryAd;

            group.requestId = requestId;
            group.adUnitId = adUnitId;

            group.ttl = ttl;

            group.json = json;

            group.cacheable = cacheable;
            group.backupAd = backupAd;

            return group;
        }
    }

}
