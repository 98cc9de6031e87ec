package app.net;

import java.io.IOException;

import app.ui.StreamingBody;
import app.ui.events.EventCallback;

import o0OOOO.o00000O_2;
import o0OOOO.oo0o0Oo_2;

import o0OOOOo.o000oOoO_2;

import org.jetbrains.annotations.NotNull;

/**
 * Replaces each response body with a StreamingBody tied to the request URL and the given callback.
 * The response is otherwise rebuilt through its own builder.
 */
public final class ResponseCacheInterceptor implements oo0o0Oo_2 {
    public EventCallback cache;

    public ResponseCacheInterceptor(EventCallback cache) {
        this.cache = cache;
    }

    @Override
    @NotNull
    public final o00000O_2 OooO00o(@NotNull oo0o0Oo_2.OooO00o_2 chain) throws IOException {
        o000oOoO_2 realChain = (o000oOoO_2) chain;
        o00000O_2 response = realChain.OooO0OO(realChain.OooO0o);
        o00000O_2.OooO00o_2 builder = new o00000O_2.OooO00o_2(response);
        builder.OooO0oO = new StreamingBody(
                realChain.OooO0o.OooO0O0.OooO().toString(),
                response.OooOOOO,
                cache);
        return builder.OooO00o();
    }
}
