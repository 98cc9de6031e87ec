/*
 * Builds extractor sets for media parsing and ignores reported errors. DEFAULT and LEGACY are two
 * distinct instances whose behaviour is identical.
 */
package app.logging;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.OooO00o_2;

import app.tasks3.ErrorCallback;

import app.media.ExtractorsFactory2;

public final class ExtractorProvider implements ErrorCallback, ExtractorsFactory2 {

    public static final ExtractorProvider DEFAULT = new ExtractorProvider();
    public static final ExtractorProvider LEGACY = new ExtractorProvider();

    /**
     * Each call returns a new one-element array holding a new extractor, so callers never share
     * extractor state.
     */
    @Override public Extractor[] createExtractors() {
        return new Extractor[]{new OooO00o_2()};
    }

    @Override public void onError(Exception exception) {
    }
}
