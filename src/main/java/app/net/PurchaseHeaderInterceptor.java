package app.net;

import java.io.IOException;

import app.actions.AesCrypto;
import app.host.AppBridge;
import app.strings.StringDecoder;

import o0OOOO.o000000O_2;
import o0OOOO.o00000O_2;
import o0OOOO.o0OO00O_2;
import o0OOOO.oo0o0Oo_2;

import o0OOOOo.o000oOoO_2;

import org.jetbrains.annotations.NotNull;

public final class PurchaseHeaderInterceptor implements oo0o0Oo_2 {
    static {
        // One string is decoded when the class loads, and the result is discarded.
        StringDecoder.decode(-260486260990L);
    }

    @Override
    @NotNull
    public final o00000O_2 OooO00o(@NotNull oo0o0Oo_2.OooO00o_2 chain) throws IOException {
        o000oOoO_2 realChain = (o000oOoO_2) chain;
        o000000O_2 request = realChain.OooO0o;
        o000000O_2.OooO00o_2 builder = new o000000O_2.OooO00o_2(request);

        o0OO00O_2 url = realChain.OooO0o.OooO0O0;
        boolean isPurchaseApi = false;
        try {
            // Matching is by substring of the full URL. Any URL containing a configured entry
            // matches, and the first match stops the loop.
            for (String domain : AppBridge.getInstance().appContext.getBrowserConfig()) {
                String urlString = url.OooO().toString();
                if (urlString.contains(domain)) {
                    isPurchaseApi = true;
                    break;
                }
            }
            // Only requests to one of the configured hosts get the extra header
            if (isPurchaseApi) {
                String removedHeader = StringDecoder.decode(-58622798078L);
                // One header is removed before another is added.
                builder.OooO0OO.OooO0o(removedHeader);
                String headerName = StringDecoder.decode(-105867438334L);
                String headerValue = AesCrypto.decrypt(StringDecoder.decode(-153112078590L));
                AppBridge.getInstance().appContext.getProductId();
                // The decrypted value gets "509" appended.
                builder.OooO00o(headerName, headerValue + "509");
            }
        } catch (Exception e) {
            // Errors are only printed. The request is still sent with whatever changes were made
            // before the failure.
            e.printStackTrace();
        }
        return realChain.OooO0OO(builder.OooO0O0());
    }
}
