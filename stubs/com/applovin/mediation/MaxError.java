// Stand-in for the AppLovin MAX SDK: an error (the stand-in never fails, so none is made).
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
