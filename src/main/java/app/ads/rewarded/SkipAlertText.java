/*
 * Immutable set of the four texts shown in the rewarded ad's skip dialog: the title, the message,
 * and the labels of the resume and close buttons.
 */
package app.ads.rewarded;

import androidx.annotation.NonNull;

public final class SkipAlertText {

    @NonNull
    public final String title;

    @NonNull
    public final String message;

    @NonNull
    public final String resumeLabel;

    @NonNull
    public final String closeLabel;

    public SkipAlertText(@NonNull String title, @NonNull String message, @NonNull String resumeLabel, @NonNull String closeLabel) {
        this.title = title;
        this.message = message;
        this.resumeLabel = resumeLabel;
        this.closeLabel = closeLabel;
    }

}
