package app.ui3;

import android.content.Context;
import android.graphics.Bitmap;

/** Engine that blurs bitmaps */
public interface BlurEngine {

    /**
     * Actually blur the given bitmap into another
     * @param in The bitmap to blur
     * @param out The blurred bitmap
     */
    void blurInto(Bitmap in, Bitmap out);

    /**
     * Initialize the engine with the given blur radius.
     * @param blurRadius blur radius used for the blur script
     * @return true if the engine is ready to blur
     */
    boolean init(Context context, Bitmap in, float blurRadius);

    /** Deallocate all engine initialized memory */
    void release();
}
