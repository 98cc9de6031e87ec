/*
 * Passes the o7 given to invoke on to the stored controller: an existing one goes to controller.a
 * alone, while null or a non-existent one is replaced by an o7 for "mobileController.html" and
 * sent with a g7 of code 1.
 */
package app.callbacks;

import com.ironsource.g7;
import com.ironsource.o7;
import com.ironsource.sdk.controller.v;

import app.functions.OneArgFunction;

public final class HtmlDownloadCallback implements OneArgFunction {
    public final v controller;

    public HtmlDownloadCallback(v controller) {
        this.controller = controller;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        v controller = this.controller;
        o7 file = (o7) obj;
        // Runs before the check, so it runs for null input too.
        controller.OooOOOO.a(controller);
        if (file == null || !file.exists()) {
            o7 fallbackFile = new o7("mobileController.html");
            g7 error = new g7(1, "Unable to download Html file");
            controller.a(fallbackFile, error);
        } else {
            controller.a(file);
        }
        return null;
    }
}
