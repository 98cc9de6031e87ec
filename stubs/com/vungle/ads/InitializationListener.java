// Stand-in for the Vungle SDK: init listener.
package com.vungle.ads;

public interface InitializationListener {
    default void onSuccess() {
    }

    default void onError(VungleError error) {
    }
}
