// Stand-in for the RenlaRix SDK: init listener.
package com.renlarix.sdk;

public interface SdkInitListener {
    void onInitSuccess();

    void onInitError();
}
