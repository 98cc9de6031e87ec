/*
 * Builds the rounded-corner mask for a view that implements SuperDrawer. updateMask paints a
 * white, anti-aliased rounded rectangle into a bitmap sized to the view, and the owning view's
 * draw composites its normal output through that bitmap with DST_IN, so pixels outside the corners
 * become transparent. The bitmap must be rebuilt whenever the size or radius changes.
 */
package com.mx.evnelia.pro.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public final class RoundRectViewUnits {
    public Bitmap maskBitmap;
    public SuperDrawer view;
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    public final Paint layerPaint = new Paint();
    public Paint maskPaint = new Paint();
    public float radius;

    public interface SuperDrawer {
        void superDraw(Canvas canvas);
    }

    public RoundRectViewUnits(SuperDrawer superDrawer) {
        if (!(superDrawer instanceof View)) {
            throw new RuntimeException("Not a View");
        }
        this.view = superDrawer;
        ((View) this.view).setWillNotDraw(false);
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setFilterBitmap(true);
        this.maskPaint.setColor(-1);
        // Default radius is 10dp, for example 20 px at a density of 2.0.
        this.radius = ((View) this.view).getResources().getDisplayMetrics().density * 10.0f;
    }

    public final void updateMask() {
        View view = (View) this.view;
        // A zero width or height, or a non-positive radius, skips building a new mask.
        if (view.getWidth() == 0 || view.getHeight() == 0 || this.radius <= 0.0f) {
            return;
        }
        try {
            this.maskBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (this.maskBitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(this.maskBitmap);
        RectF rectF = new RectF(0.0f, 0.0f, this.maskBitmap.getWidth(), this.maskBitmap.getHeight());
        float f = this.radius;
        canvas.drawRoundRect(rectF, f, f, this.maskPaint);
    }
}
