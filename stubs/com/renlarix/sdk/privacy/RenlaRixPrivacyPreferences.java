// Stand-in for the RenlaRix SDK: privacy preferences.
package com.renlarix.sdk.privacy;

public class RenlaRixPrivacyPreferences {
    public static class Builder {
        public Builder setSubjectToCoppa(boolean subject) {
            return this;
        }

        public Builder setUsPrivacyConsentString(String consent) {
            return this;
        }

        public RenlaRixPrivacyPreferences build() {
            return new RenlaRixPrivacyPreferences();
        }
    }
}
