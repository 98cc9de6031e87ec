/*
 * Inflates R.layout.pager and only checks that a ViewPager2 with id pagerView exists below the
 * RelativeLayout root. The pager itself is not stored, so callers must look it up again from
 * getRoot().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mx.evnelia.pro.R;

public final class PagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public PagerBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pager, null, false);
        RelativeLayout rootView = (RelativeLayout) view;
        // The root is cast before the check, so a root that is not a RelativeLayout throws
        // ClassCastException even when the pager exists.
        if ((ViewPager2) ViewBindings.findChildViewById(view, R.id.pagerView) != null) {
            return new PagerBinding(rootView);
        }
        // A missing pagerView ends in a NullPointerException that names its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pagerView)));
    }

}
