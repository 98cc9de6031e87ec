/*
 * Gives each attached child of a CollectionActivity's collectionRecyclerView a fixed
 * width-to-height shape on every global layout pass. The method does nothing while the recycler
 * view's height is 0. After that, each child keeps its measured width and its height becomes 1.78
 * times that width. The field is read again before each use, and a null read throws through
 * Intrinsics as an uninitialized property.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CollectionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CollectionActivity activity;

    public CollectionLayoutListener(CollectionActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onGlobalLayout() {
        CollectionActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        View view = activity.collectionRecyclerView;
        if (view != null) {
            // A height of 0 means the view has not been laid out yet, so the method returns and
            // waits for a later pass.
            if (view.getHeight() > 0) {
                View view2 = activity.collectionRecyclerView;
                if (view2 != null) {
                    // Only the children attached at this moment are sized. Any added later are
                    // handled on a later layout pass.
                    int childCount = ((ViewGroup) view2).getChildCount();
                    for (int i2 = 0; i2 < childCount; i2++) {
                        View view3 = activity.collectionRecyclerView;
                        if (view3 != null) {
                            View childAt = ((ViewGroup) view3).getChildAt(i2);
                            if (childAt != null) {
                                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                                // Width is pinned to the size already measured, so in practice
                                // only the height changes.
                                layoutParams.width = childAt.getWidth();
                                // Height is 1.78 times width, truncated by the cast: a 100 px wide
                                // child becomes 178 px tall.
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
                            Intrinsics.throwUninitializedPropertyAccessException("collectionRecyclerView");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("collectionRecyclerView");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("collectionRecyclerView");
        throw null;
    }
}
