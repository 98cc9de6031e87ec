/*
 * Shows a supplied web view edge to edge in a dialog with a full-screen, no-title theme, with an
 * image button overlaid that dismisses it through DismissClickListener. Every dismissal path runs
 * through the dismiss override: the button, any other dismiss call, and recreation with saved
 * state. When an owner is set, dismiss casts it to POBMonitor$OooOO0O, detaches that monitor's web
 * view from its parent and clears the monitor's dialog field.
 */
package app.creative;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.monitor.POBMonitor$OooOO0O;

import java.lang.ref.WeakReference;

import app.ui.controls.PobUiUtil;

/** Fullscreen dialog that displays a web view with a close button. */
@SuppressLint("SetJavaScriptEnabled")
public final class FullscreenDialog extends Dialog {

  private static final int BTN_IMG_DRAWABLE_ID = 2131231439;

  private static final int BTN_ID = 2131363015;

  @Nullable public Owner owner;

  public FullscreenDialog(
      @NonNull Context context, @NonNull WebView webView, @NonNull Owner owner) {
    super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    new WeakReference<>(context);
    this.owner = owner;

    ViewGroup mainContent = new FrameLayout(webView.getContext());
    FrameLayout.LayoutParams frameLayoutParams =
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    frameLayoutParams.gravity = Gravity.CENTER;
    frameLayoutParams.setMargins(0, 0, 0, 0);
    // The web view fills the frame; the close button, added after it, is drawn on top of it.
    mainContent.addView(webView, frameLayoutParams);

    View closeButton =
        PobUiUtil.createImageButton(webView.getContext(), BTN_ID, BTN_IMG_DRAWABLE_ID);
    mainContent.addView(closeButton);
    closeButton.setOnClickListener(new DismissClickListener(this));
    setContentView(mainContent);
  }

  @Override
  public void dismiss() {
    if (owner != null) {
      // The owner must be a POBMonitor$OooOO0O; any other Owner implementation makes this cast
      // throw ClassCastException.
      POBMonitor$OooOO0O monitorOwner = (POBMonitor$OooOO0O) owner;
      // Detach the monitor's web view so it can be reused elsewhere.
      ViewGroup parent = (ViewGroup) monitorOwner.this$0.webView.getParent();
      if (parent != null) {
        parent.removeView(monitorOwner.this$0.webView);
      }
      // Clears the monitor's reference to this dialog once its web view is detached.
      monitorOwner.this$0.dialog = null;
    }
    // Nulling owner makes a repeated dismiss skip the detach step and go straight to the base
    // dismiss.
    owner = null;
    super.dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A non-null bundle means the dialog is being recreated from saved state, so it closes instead
    // of showing again.
    if (savedInstanceState != null) {
      dismiss();
    }
  }


  /** Callback interface for handling fullscreen dialog dismiss event. */
  public interface Owner {

  }
}
