package rewarded;

import androidx.annotation.MainThread;

// Marks the callback through which the bid handler reaches its rewarded ad.
@MainThread
public interface RewardedCallback {
}
