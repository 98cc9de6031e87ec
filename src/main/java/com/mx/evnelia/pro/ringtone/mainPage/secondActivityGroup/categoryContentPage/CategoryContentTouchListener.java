/*
 * Decides on each finger-up (ACTION_UP, action 1) on the watched view whether the activity's
 * scroll-to-top button should be shown or hidden. It reads pageCounter and ringCount from
 * CategoryContentActivity. It starts the activity's fade-in animation only while the button is
 * GONE, and the fade-out only while it is VISIBLE. The event is never consumed.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryContentTouchListener implements View.OnTouchListener {
    public final CategoryContentActivity activity;

    public CategoryContentTouchListener(CategoryContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CategoryContentActivity activity = this.activity;
        int i = CategoryContentActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getAction() == 1) {
            int pageCounter = activity.pageCounter;
            // The button is hidden when pageCounter is under 2000 or has reached ringCount, and
            // shown otherwise. For example, pageCounter 1500 hides it; 2500 with ringCount 3000
            // shows it; 2500 with ringCount 2500 hides it.
            if (pageCounter < 2000 || activity.ringCount <= pageCounter) {
                // Hide button with fade out animation
                View scrollButton = activity.scrollToTopButton;
                // scrollToTopButton is a late-initialized property. Reading it before the activity
                // sets it throws an uninitialized-property exception instead of a null pointer
                // error.
                if (scrollButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollTo0");
                    throw null;
                }
                // 0 is View.VISIBLE, so a button that is already hidden does not run the fade-out
                // again.
                if (scrollButton.getVisibility() == 0) {
                    View currentButton = activity.scrollToTopButton;
                    if (currentButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scrollTo0");
                        throw null;
                    }
                    currentButton.startAnimation(activity.fadeOutAnimation);
                }
            } else {
                // Show button with fade in animation
                View scrollButton = activity.scrollToTopButton;
                if (scrollButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollTo0");
                    throw null;
                }
                // 8 is View.GONE, so the fade-in starts only from a GONE button. An INVISIBLE (4)
                // button is left as it is.
                if (scrollButton.getVisibility() == 8) {
                    View currentButton = activity.scrollToTopButton;
                    if (currentButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scrollTo0");
                        throw null;
                    }
                    currentButton.startAnimation(activity.fadeInAnimation);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own scroll handling still
        // receives it.
        return false;
    }
}
