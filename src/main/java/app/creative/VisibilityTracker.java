package app.creative;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.video.AdRendererBase;

/**
 * A class that provides functionality to track the visibility status of a View. It listens for
 * changes in the view's visible percentage and window focus and communicates these changes to
 * its listener.
 */
public final class VisibilityTracker
    implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener,
        ViewTreeObserver.OnWindowFocusChangeListener,
        View.OnAttachStateChangeListener {

  /** Interface definition for a callback to be invoked when the view's visibility status changes. */
  public interface PlaybackListener {

  }

  /** The float value that defines the visibility percentage threshold of the tracked view. */
  public float visibilityThreshold;

  /** The view that needs to be tracked for visibility changes. */
  @NonNull public View view;

  /** A boolean value that represents the last reported visibility state. */
  public boolean wasVisible;

  /**
   * Must be an AdRendererBase, because updateVisibility casts it to that type.
   */
  @Nullable public PlaybackListener playbackListener;

  /**
   * Set before the view is attached, otherwise no layout or scroll listeners get registered.
   */
  public boolean observingLayout;

  public VisibilityTracker(@NonNull View view) {
    this.view = view;
    this.wasVisible = false;
    this.observingLayout = false;
    // Only the attach listener is added here; the focus listener follows once the view is
    // attached.
    view.addOnAttachStateChangeListener(this);
  }

  public final void updateVisibility() {

    boolean currentVisible = false;
    float progress = 0.0f;

    if (view != null) {
      Rect rect = new Rect();
      if (view.getGlobalVisibleRect(rect)) {
        // Gives a percentage: 100x50 visible of a 100x100 view is 500000 / 10000 = 50.
        float visibleArea = rect.height() * rect.width() * 100;
        float totalArea = view.getHeight() * view.getWidth();
        progress = visibleArea / totalArea;
      }
    }

    // Counts as visible only above the threshold and with window focus.
    if ((progress >= visibilityThreshold) && view.hasWindowFocus()) {
      currentVisible = true;
    }

    // The player is driven only on a change of state, not on every layout or scroll.
    if (wasVisible != currentVisible) {

      if (playbackListener != null) {
        AdRendererBase renderer = (AdRendererBase) playbackListener;
        if (currentVisible) {
          renderer.player.setAutoPlayOnForeground(true);
          renderer.player.play();
        } else {
          renderer.player.setAutoPlayOnForeground(false);
          renderer.player.pause();
        }
      }

      wasVisible = currentVisible;
    }
  }

  // View listeners.

  @Override
  public void onGlobalLayout() {
    updateVisibility();
  }

  @Override
  public void onScrollChanged() {
    updateVisibility();
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    updateVisibility();
  }

  @Override
  public void onViewAttachedToWindow(View v) {
    if (view.getViewTreeObserver().isAlive()) {
      view.getViewTreeObserver().addOnWindowFocusChangeListener(this);
    }
    if (observingLayout && view.getViewTreeObserver().isAlive()) {
      view.getViewTreeObserver().addOnGlobalLayoutListener(this);
      view.getViewTreeObserver().addOnScrollChangedListener(this);
    }
    // Evaluates the starting state as soon as the view is attached.
    updateVisibility();
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    unregisterLayoutListeners();
    unregisterFocusListener();
    // Recomputed after the listeners are removed, so the final state reflects the detached view.
    updateVisibility();
  }

  public final void unregisterLayoutListeners() {
    // A dead observer throws on removal, hence the isAlive check.
    if (view.getViewTreeObserver().isAlive()) {
      view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      view.getViewTreeObserver().removeOnScrollChangedListener(this);
    }
  }

  public final void unregisterFocusListener() {
    if (view.getViewTreeObserver().isAlive()) {
      view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
    }
  }
}
