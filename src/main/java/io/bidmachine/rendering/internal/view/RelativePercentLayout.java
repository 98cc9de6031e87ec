/*
 * Lays out child views with RelativeLayout rules built from ElementLayoutParams and can scale each
 * child's width or height to a fraction of a reference size. During onMeasure,
 * measureChildrenPercent walks the children and rewrites the width and height of each one carrying
 * PercentLayoutParams before RelativeLayout measures them. PercentLayoutParams keeps the
 * originally requested width and height as the reference and stores the two percents. Its
 * applyLayoutParams turns margins and side bindings into RelativeLayout rules, binding to sibling
 * views found by name among the given elements or falling back to parent edges.
 */
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.bidmachine.rendering.internal.ElementView;
import io.bidmachine.rendering.internal.ViewFinder;
import io.bidmachine.rendering.model.ElementLayoutParams;
import io.bidmachine.rendering.model.SideBindParams;
import io.bidmachine.rendering.model.SideType;
import io.bidmachine.rendering.utils.RelativePercent;

import java.util.List;

public class RelativePercentLayout extends RelativeLayout {

    public RelativePercentLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Percent sizes must be written into the children's params before super.onMeasure, because
        // RelativeLayout measures children from those params. Reversing the order would apply the
        // new sizes only on the next measure pass.
        measureChildrenPercent(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @VisibleForTesting
    public void measureChildrenPercent(int widthMeasureSpec, int heightMeasureSpec) {
        // The reference for MATCH_PARENT children is the spec size minus padding. For example, a
        // 1000px width spec with 20px left and right padding gives 960.
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Children with any other layout params are left untouched.
            if (lp instanceof PercentLayoutParams) {
                PercentLayoutParams params = (PercentLayoutParams) lp;
                applyPercentSize(availableWidth, availableHeight, child, params);
            }
        }
    }

    /**
     * Each axis is handled separately, and only for a percent strictly between 0 and 1, so the
     * default of 1 leaves the size as requested. The reference is the original fixed size, not the
     * current params value. Repeated measures with a fixed or MATCH_PARENT size therefore give the
     * same result instead of shrinking further.
     */
    private void applyPercentSize(int availableWidth,
                                  int availableHeight,
                                  @NonNull View child,
                                  @NonNull PercentLayoutParams params) {
        float widthPercent = PercentLayoutParams.getWidthPercent(params);
        if (widthPercent > 0F && widthPercent < 1F) {
            // child.getMeasuredWidth() is the width from the child's previous measure, which is 0
            // before the first one. In that case a WRAP_CONTENT child gets null here.
            Integer newWidth = computePercentSize(
                    PercentLayoutParams.getFixedWidth(params),
                    availableWidth,
                    child.getMeasuredWidth(),
                    widthPercent);
            if (newWidth != null) {
                // change only width
                params.width = newWidth;
            }
        }

        float heightPercent = PercentLayoutParams.getHeightPercent(params);
        if (heightPercent > 0F && heightPercent < 1F) {
            Integer newHeight = computePercentSize(
                    PercentLayoutParams.getFixedHeight(params),
                    availableHeight,
                    child.getMeasuredHeight(),
                    heightPercent);
            if (newHeight != null) {
                // change only height
                params.height = newHeight;
            }
        }
    }

    /**
     * Turns a requested size into the scaled size, or returns null when no usable reference
     * exists. A positive fixedSize is used as is, MATCH_PARENT uses availableSize, and
     * WRAP_CONTENT uses measuredSize unless that is 0. Any other non-positive value gives null.
     * For example, fixed 300 at 0.25 gives 75, MATCH_PARENT with 960 available at 0.5 gives 480,
     * and WRAP_CONTENT with a measured size of 0 gives null.
     */
    @Nullable
    @VisibleForTesting
    public Integer computePercentSize(int fixedSize,
                                      int availableSize,
                                      int measuredSize,
                                      @RelativePercent float percent) {
        if (fixedSize <= 0) {
            if (fixedSize == ViewGroup.LayoutParams.MATCH_PARENT) {
                fixedSize = availableSize;
            } else if (fixedSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (measuredSize == 0) {
                    return null;
                }
                fixedSize = measuredSize;
            } else {
                return null;
            }
        }
        // This is reached only when MATCH_PARENT resolves to an available size of 0, which cannot
        // be scaled.
        if (fixedSize == 0) {
            return null;
        }
        // Math.round on a float rounds half up to an int. For example, 333 * 0.5 = 166.5 becomes
        // 167.
        return Math.round(fixedSize * percent);
    }

    /**
     * The requested width and height are kept in fixedWidth and fixedHeight because onMeasure
     * overwrites the inherited width and height fields.
     */
    public static class PercentLayoutParams extends RelativeLayout.LayoutParams {

        private final int fixedWidth;
        private final int fixedHeight;

        /**
         * Percents default to 1, which applyPercentSize treats as no scaling.
         */
        @RelativePercent
        private float widthPercent = 1F;
        @RelativePercent
        private float heightPercent = 1F;

        public PercentLayoutParams(int width, int height) {
            super(width, height);
            this.fixedWidth = width;
            this.fixedHeight = height;
        }

        /**
         * Side bindings are resolved now against the given elements, so a target that cannot be
         * found at this point falls back to a parent edge rule.
         */
        public void applyLayoutParams(@NonNull Context context,
                                      @NonNull ElementLayoutParams params,
                                      @NonNull List<ElementView> elements) {
            setWidthPercent(params.getWidthPercent());
            setHeightPercent(params.getHeightPercent());

            int left = params.getMarginLeftPx(context);
            int top = params.getMarginTopPx(context);
            // Right and bottom margins are stored negated. For example, a right margin of 12px
            // becomes -12 in rightMargin.
            int right = -params.getMarginRightPx(context);
            int bottom = -params.getMarginBottomPx(context);
            setMargins(left, top, right, bottom);

            SideBindParams topSideBindParams = params.getTopSideBindParams();
            SideBindParams bottomSideBindParams = params.getBottomSideBindParams();
            // When both top and bottom are bound and the size passed here (the height) is positive,
            // the view is centered vertically and no per-side rules are added.
            if (!addRuleIfBound(
                    topSideBindParams,
                    bottomSideBindParams,
                    CENTER_VERTICAL,
                    params.getHeightPx(context))) {
                addVerticalRules(topSideBindParams, bottomSideBindParams, elements);
            }
            SideBindParams leftSideBindParams = params.getLeftSideBindParams();
            SideBindParams rightSideBindParams = params.getRightSideBindParams();
            // Same logic horizontally: both sides bound plus a positive width centers the view,
            // and per-side rules are skipped.
            if (!addRuleIfBound(
                    leftSideBindParams,
                    rightSideBindParams,
                    CENTER_HORIZONTAL,
                    params.getWidthPx(context))) {
                addHorizontalRules(leftSideBindParams, rightSideBindParams, elements);
            }
        }

        /**
         * Return true when binds exists and size setupped
         */
        private boolean addRuleIfBound(@Nullable SideBindParams first,
                                       @Nullable SideBindParams second,
                                       int rule,
                                       int size) {
            // A non-positive size or a missing side on either end returns false, so the caller
            // adds per-side rules instead.
            if (size <= 0 || first == null || second == null) {
                return false;
            }
            addRule(rule);
            return true;
        }

        private void addVerticalRules(@Nullable SideBindParams top,
                                      @Nullable SideBindParams bottom,
                                      @NonNull List<ElementView> elements) {
            // Vertical bindings map to ALIGN_TOP or BELOW for the top side and ALIGN_BOTTOM or
            // ABOVE for the bottom side, with the matching parent edge as fallback.
            addSideRule(top, SideType.Top, ALIGN_TOP, BELOW, ALIGN_PARENT_TOP, elements);
            addSideRule(bottom, SideType.Bottom, ALIGN_BOTTOM, ABOVE, ALIGN_PARENT_BOTTOM, elements);
        }

        private void addHorizontalRules(@Nullable SideBindParams left,
                                        @Nullable SideBindParams right,
                                        @NonNull List<ElementView> elements) {
            addSideRule(left, SideType.Left, ALIGN_LEFT, RIGHT_OF, ALIGN_PARENT_LEFT, elements);
            addSideRule(right, SideType.Right, ALIGN_RIGHT, LEFT_OF, ALIGN_PARENT_RIGHT, elements);
        }

        private void addSideRule(@Nullable SideBindParams sideBindParams,
                                 @NonNull SideType side,
                                 int sameSideRule,
                                 int oppositeSideRule,
                                 int fallbackRule,
                                 @NonNull List<ElementView> elements) {
            // An unbound side adds no rule at all, not even the parent fallback.
            if (sideBindParams == null) {
                return;
            }
            // The target is looked up by name in elements. When none is found, the view is pinned
            // to the matching parent edge instead.
            View target = ViewFinder.findView(elements, sideBindParams.getTargetName());
            if (target != null) {
                // Any target side other than this side picks the opposite rule. A Top binding to
                // the target's Bottom, or even its Left, gives BELOW, while Top to Top gives
                // ALIGN_TOP.
                int rule = sideBindParams.getTargetSideType() != side
                        ? oppositeSideRule
                        : sameSideRule;
                addRule(rule, target.getId());
            } else {
                addRule(fallbackRule);
            }
        }

        public void setWidthPercent(@RelativePercent float widthPercent) {
            this.widthPercent = widthPercent;
        }

        public void setHeightPercent(@RelativePercent float heightPercent) {
            this.heightPercent = heightPercent;
        }

        /**
         * These static accessors take the params instance and read its private fields for the
         * enclosing layout's measuring code.
         */
        public static int getFixedWidth(PercentLayoutParams params) {
            return params.fixedWidth;
        }

        public static int getFixedHeight(PercentLayoutParams params) {
            return params.fixedHeight;
        }

        public static float getWidthPercent(PercentLayoutParams params) {
            return params.widthPercent;
        }

        public static float getHeightPercent(PercentLayoutParams params) {
            return params.heightPercent;
        }
    }
}
