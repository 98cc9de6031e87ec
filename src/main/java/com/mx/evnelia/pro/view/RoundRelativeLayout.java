/*
 * Gives a RelativeLayout rounded corners that clip everything it draws, children included. Each
 * constructor binds a RoundRectViewUnits helper to this view; onSizeChanged and setRadius rebuild
 * the helper's mask, and draw composites the normal rendering through it. superDraw exposes the
 * plain inherited draw so the helper can call back into it without re-entering the overridden
 * draw.
 */
package com.mx.evnelia.pro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout implements RoundRectViewUnits.SuperDrawer {
    private RoundRectViewUnits mRoundRectViewUnits;

    public RoundRelativeLayout(Context context) {
        super(context);
        init();
    }

    public RoundRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    public RoundRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        this.mRoundRectViewUnits = new RoundRectViewUnits(this);
    }

    @Override // android.view.View
    public void draw(Canvas canvas) {
        RoundRectViewUnits roundRectViewUnits = this.mRoundRectViewUnits;
        if (roundRectViewUnits.maskBitmap != null) {
            View view = (View) roundRectViewUnits.view;
            // 31 is Canvas.ALL_SAVE_FLAG; drawing into an offscreen layer makes the mask cut only
            // this view's pixels, not what the parent drew underneath.
            int saveLayer = canvas.saveLayer(0.0f, 0.0f, view.getWidth(), view.getHeight(), roundRectViewUnits.layerPaint, 31);
            roundRectViewUnits.view.superDraw(canvas);
            roundRectViewUnits.maskPaint.setXfermode(roundRectViewUnits.xfermode);
            canvas.drawBitmap(roundRectViewUnits.maskBitmap, 0.0f, 0.0f, roundRectViewUnits.maskPaint);
            // Clearing the mode keeps the shared paint usable by updateMask, which draws the mask
            // with it in normal mode onto an empty bitmap.
            roundRectViewUnits.maskPaint.setXfermode(null);
            canvas.restoreToCount(saveLayer);
            return;
        }
        // Before the first size change, or when no mask bitmap exists, the view draws without
        // rounding.
        roundRectViewUnits.view.superDraw(canvas);
    }

    @Override // com.mx.evnelia.pro.view.RoundRectViewUnits.SuperDrawer
    public void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override // android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // The mask bitmap must match the new width and height.
        this.mRoundRectViewUnits.updateMask();
    }

    public void setRadius(float f) {
        RoundRectViewUnits roundRectViewUnits = this.mRoundRectViewUnits;
        // An equal value skips both the bitmap rebuild and the redraw.
        if (roundRectViewUnits.radius != f) {
            roundRectViewUnits.radius = f;
            roundRectViewUnits.updateMask();
            ((View) roundRectViewUnits.view).invalidate();
        }
    }
}
