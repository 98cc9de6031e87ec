/*
 * Keeps each attached child of a CustomWallpaperActivity's customWallpaperRecyclerView at a
 * width-to-height ratio of 1 to 1.78 on every global layout pass. Once the recycler view has a
 * nonzero height, each child keeps its measured width and gets a height of 1.78 times that width,
 * set only when it differs. A null read of the field throws through Intrinsics as an uninitialized
 * property. This listener ends by falling through instead of returning early, with the same
 * result.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CustomWallpaperActivity activity;

    public WallpaperLayoutListener(CustomWallpaperActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onGlobalLayout() {
        CustomWallpaperActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        View view = activity.customWallpaperRecyclerView;
        if (view != null) {
            // At height 0 the recycler view has not been laid out yet, so this pass skips all
            // sizing and a later pass does it.
            if (view.getHeight() > 0) {
                View view2 = activity.customWallpaperRecyclerView;
                if (view2 != null) {
                    int childCount = ((ViewGroup) view2).getChildCount();
                    // The loop covers only the children attached now. Children added later are
                    // sized on the layout pass that follows.
                    for (int i = 0; i < childCount; i++) {
                        View view3 = activity.customWallpaperRecyclerView;
                        if (view3 != null) {
                            View childAt = ((ViewGroup) view3).getChildAt(i);
                            // getChildAt can return null, and such a slot is skipped.
                            if (childAt != null) {
                                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                                // The measured width is copied into the params, so only the height
                                // really changes.
                                layoutParams.width = childAt.getWidth();
                                // The cast truncates, so a 300 px wide child gets a height of 534
                                // px.
                                // Set only when it changes: setting the same params asks for
                                // another layout, whose pass would come back here for ever.
                                if (layoutParams.height != (int) (childAt.getWidth() * 1.78)) {
                                    layoutParams.height = (int) (childAt.getWidth() * 1.78);
                                    childAt.setLayoutParams(layoutParams);
                                }
                            }

                        } else {
                            // This call always throws, so the throw null after it is never
                            // reached.
                            Intrinsics.throwUninitializedPropertyAccessException("customWallpaperRecyclerView");
                            throw null;
                        }
                    }

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("customWallpaperRecyclerView");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("customWallpaperRecyclerView");
            throw null;
        }
    }
}
