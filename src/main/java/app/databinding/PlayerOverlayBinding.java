/*
 * Inflates R.layout.player_overlay, whose root is an UnderView, and checks that eleven named
 * children exist below it before building the binding. Only three text views are kept, and their
 * field names do not match their ids: titleText is labelArtist, subtitleText is textArtist and
 * footerText is textTitle. The first missing child, in lookup order, aborts inflate with a
 * NullPointerException that names that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.views.CustomSurfaceView;
import com.mx.evnelia.pro.view.UnderView;

/**
 * Only three text views are kept as fields (the charging screen's battery level, date and
 * time). The other views in the layout must exist at inflate time but are not reachable from
 * this object.
 */
public final class PlayerOverlayBinding implements ViewBinding {
    @NonNull
    public final UnderView rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Takes the root, then the labelArtist, textArtist and textTitle views. All three are
     * TextViews, so swapping them still compiles.
     */
    public PlayerOverlayBinding(@NonNull UnderView rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.player_overlay, null, false);
        // Views without a field are only checked for presence.
        int id = R.id.infoArtistContainer;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.infoArtistContainer) != null) {
            id = R.id.infoTitleContainer;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.infoTitleContainer) != null) {
                id = R.id.lottieEqualizer;
                // Each cast states the type the layout must use for that id. A view of another
                // type there throws ClassCastException instead of the missing-view error.
                if ((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieEqualizer) != null) {
                    // The root is cast to UnderView only after the first three checks pass, so a
                    // missing container is reported before any wrong root type.
                    UnderView rootView = (UnderView) view;
                    id = R.id.labelArtist;
                    TextView titleText = ViewBindings.findChildViewById(view, R.id.labelArtist);
                    if (titleText != null) {
                        id = R.id.textArtist;
                        TextView subtitleText = ViewBindings.findChildViewById(view, R.id.textArtist);
                        if (subtitleText != null) {
                            id = R.id.labelTitle;
                            // labelTitle must be present but is not stored. Only titleText,
                            // subtitleText and footerText become fields.
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.labelTitle) != null) {
                                id = R.id.playPauseBtn;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.playPauseBtn) != null) {
                                    id = R.id.textTitle;
                                    TextView footerText = ViewBindings.findChildViewById(view, R.id.textTitle);
                                    if (footerText != null) {
                                        id = R.id.playPauseText;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.playPauseText) != null) {
                                            id = R.id.progressDownload;
                                            if ((ProgressBar) ViewBindings.findChildViewById(view, R.id.progressDownload) != null) {
                                                id = R.id.main_home_video;
                                                // This is the last of the eleven lookups; only when
                                                // all succeed is the binding returned.
                                                if ((CustomSurfaceView) ViewBindings.findChildViewById(view, R.id.main_home_video) != null) {
                                                    return new PlayerOverlayBinding(rootView, titleText, subtitleText, footerText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns the stored id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
