/*
 * Implements BlurEngine with RenderScript's ScriptIntrinsicBlur. init creates the RenderScript
 * context and blur script only once, then on every call sets the radius and rebuilds the input and
 * output allocations from src. blurInto must follow a successful init: it copies the input bitmap
 * in, runs the blur into the output allocation, and copies the result out. release destroys all
 * four native objects and nulls them, so a later init recreates everything from scratch.
 */
package app.ui3;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public final class RenderScriptBlur2 implements BlurEngine {
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;

    /**
     * Read from the first non-null context seen after a creation failure, then kept for the life
     * of the process; null until then.
     */
    public static Boolean debuggable;

    @Override
    public final void blurInto(Bitmap input, Bitmap output) {
        inputAllocation.copyFrom(input);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(output);
    }

    @Override
    public final boolean init(Context context, Bitmap src, float radius) {
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context);
                // U8_4 means four unsigned 8-bit channels per pixel.
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // Rethrow only in debuggable builds; otherwise report failure
                if (debuggable == null && context != null) {
                    debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                }
                // If debuggable is still null because no context was given, the failure is
                // reported as false instead of being thrown.
                if (debuggable == Boolean.TRUE) {
                    throw e;
                } else {
                    release();
                    return false;
                }
            }
        }

        blurScript.setRadius(radius);
        // The old allocations are destroyed before they are replaced, so repeated init calls do
        // not keep earlier native buffers alive.
        if (inputAllocation != null) {
            inputAllocation.destroy();
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
        }
        inputAllocation = Allocation.createFromBitmap(renderScript, src, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output copies the input's type, so the bitmaps given to blurInto should have src's
        // dimensions.
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        return true;
    }

    @Override
    public final void release() {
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
