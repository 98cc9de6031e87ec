package cache;

import app.util5.Utils;

public final class PreviewBinding implements Runnable {

    public final ConfigFetcher fetcher;
    public final String key;

    public PreviewBinding(ConfigFetcher fetcher, String key) {
        this.fetcher = fetcher;
        this.key = key;
    }

    @Override
    public final void run() {
        // Without a value the profile is fetched; otherwise the value is stored and reported.
        if (Utils.isNullOrEmpty(key)) {
            ActivityBinding.fetchProfile(fetcher.callback, fetcher.profileId);
        } else {
            // The key is recorded in ActivityBinding.pendingError before the callback receives it
            // as the error for this profile id.
            ActivityBinding.pendingError = key;
            fetcher.callback.onError(key, fetcher.profileId);
        }
    }
}
