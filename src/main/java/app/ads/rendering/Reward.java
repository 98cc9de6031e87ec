package app.ads.rendering;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Contains the details of the reward in case the user interacted with the ad.
 */
public final class Reward {
    /**
     * Represents the kind of reward currency associated with this ad.
     */
    @NonNull
    public final String currencyType;
    /**
     * Represents the amount of reward associated with this ad.
     */
    public final int amount;

    /**
     * Initializes the object with reward details.
     *
     * @param currencyType Currency Type associated with the reward.
     * @param amount       Amount of the reward set for this ad.
     */
    public Reward(@NonNull String currencyType, int amount) {
        this.currencyType = currencyType;
        this.amount = amount;
    }

    @NonNull
    @Override
    public final String toString() {

        // The text keeps the "POBReward" label even though the class is Reward.
        return "POBReward{" +
                "currencyType='" +
                currencyType +
                "\'" +
                ", amount=\'" +
                amount +
                "\'}";
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires an exact class match; the class is final, so no subclass can compare equal.
        if (object == null || Reward.class != object.getClass()) {
            return false;
        }

        Reward reward = (Reward) object;

        // currencyType is declared non-null, so equals is called on it directly.
        return amount == reward.amount && currencyType.equals(reward.currencyType);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal rewards share a hash.
        return Objects.hash(currencyType, amount);
    }
}
