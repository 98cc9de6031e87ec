/*
 * Blurs one bitmap into another with RenderScript's intrinsic blur behind the BlurEngine calls.
 * The first successful init keeps a RenderScript context and blur script. Every init resets the
 * radius and replaces the pixel allocations with ones sized to the new bitmap. blurInto pushes
 * pixels through the script, and release frees all native objects so a later init starts over.
 */
package app.ui3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import androidx.renderscript.RSRuntimeException;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

/**
 * Blur engine that uses RenderScript to blur bitmaps.
 */
public final class RenderScriptBlurCopy implements BlurEngine {

    /**
     * Allows us to re-throw exceptions on debug builds
     */
    public static Boolean debuggable;

    /**
     * Null before the first successful init and after release; init checks it to decide whether
     * the context and script must be created.
     */
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;

    @Override
    public void blurInto(Bitmap in, Bitmap out) {
        inputAllocation.copyFrom(in);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(out);
    }

    @Override
    public boolean init(Context context, Bitmap in, float blurRadius) {
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context);

                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // Re-throw should the exception occur on debug builds
                if (debuggable == null && context != null) {
                    // The debuggable result is static, so it is computed once per process from the
                    // first non-null context and shared by every instance.
                    debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                }

                if (debuggable == Boolean.TRUE) {
                    throw e;
                }

                // In release builds, or if debuggable is null, gracefully fail
                release();
                // release leaves renderScript null, so the next init tries creating the context
                // again rather than using a half-built state.
                return false;
            }
        }

        blurScript.setRadius(blurRadius);

        // Each init frees the previous allocations before making new ones, so calling init
        // repeatedly with new bitmaps does not pile up native memory.
        if (inputAllocation != null) {
            inputAllocation.destroy();
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
        }

        inputAllocation = Allocation.createFromBitmap(renderScript, in,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output copies the input's type, so in and out passed to blurInto must both match the
        // bitmap given here.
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
