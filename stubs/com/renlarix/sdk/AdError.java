// Stand-in for the RenlaRix SDK: an ad error (the stand-in never fails, so none is reported).
package com.renlarix.sdk;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
