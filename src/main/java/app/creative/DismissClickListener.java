/*
 * Closes the given fullscreen dialog whenever the view it listens on is clicked, by calling that
 * dialog's dismiss.
 */
package app.creative;

import android.view.View;

/** Click listener for fullscreen dialog's close button. */
public final class DismissClickListener implements View.OnClickListener {

  public final FullscreenDialog dialog;

  public DismissClickListener(FullscreenDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}
