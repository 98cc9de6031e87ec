/*
 * Keeps final references to the views of one screen, each set once by the constructor; getRoot
 * returns the RelativeLayout passed in as rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public final class ScreenContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters run coordinator, container, animationView, recyclerView, placeholderView, which is
   * not the field order, so positional callers must follow this list. Swapping two views of the
   * same type, such as emptyText and titleText, would still compile.
   */
  public ScreenContentBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView emptyText, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout container, @NonNull LottieAnimationView animationView,
      @NonNull RecyclerView recyclerView, @NonNull View placeholderView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyText = emptyText;
    this.animationView = animationView;
    this.coordinator = coordinator;
    this.container = container;
    this.placeholderView = placeholderView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /**
   * Callers attach this root to show the screen. Fields such as recyclerView are reached through
   * the binding rather than through this method.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
