/*
 * Blurs bitmaps with RenderScript's intrinsic blur. init creates the RenderScript context and blur
 * script once, then sets the radius and rebuilds the input and output allocations to fit the given
 * bitmap. blurInto copies the pixels in, runs the script over them and copies the result out.
 * release destroys all four objects. Callers must get true from init before calling blurInto, and
 * must call init again when the bitmap's size changes.
 */
package app.ui3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

/**
 * Blur engine that uses RenderScript to blur images.
 */
public final class RenderScriptBlur implements BlurEngine {

    /**
     * Allows us to re-throw exceptions on debug builds
     */
    public static Boolean debuggable;

    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;

    @Override
    public void blurInto(Bitmap src, Bitmap dest) {
        // src must match the size and config of the bitmap passed to init, because the input
        // allocation was typed from that bitmap.
        inputAllocation.copyFrom(src);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(dest);
    }

    @Override
    public boolean init(Context context, Bitmap src, float radius) {
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context);

                // U8_4 means four 8-bit channels per pixel, the layout of ARGB_8888 bitmaps.
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // Re-throw should the exception occur on debug builds
                if (debuggable == null && context != null) {
                    debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                }

                // The boxed flag test yields the cached Boolean.TRUE or Boolean.FALSE, so this
                // identity check works. A value still null, left when context was null, takes the
                // release path.
                if (debuggable == Boolean.TRUE) {
                    throw e;
                }

                // In release builds, or if debuggable is null, gracefully fail
                release();
                return false;
            }
        }

        // The intrinsic accepts radii above 0 and up to 25, and throws for values outside that
        // range.
        blurScript.setRadius(radius);

        if (inputAllocation != null) {
            inputAllocation.destroy();
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
        }

        inputAllocation = Allocation.createFromBitmap(renderScript, src,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output is typed like the input, with the same width, height and element, so the copy
        // into dest needs a bitmap of that same shape.
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());

        return true;
    }

    @Override
    public void release() {
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }
}
