/*
 * Helpers that close a channel with a cancellation cause and send an element, trying a
 * non-blocking offer before falling back to a blocking send.
 */
package app.channel;

import java.util.concurrent.CancellationException;

import kotlin.PublishedApi;

import runtime.Intrinsics;

import core.EmptyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChannelUtils {

    /**
     * 关闭Channel
     */
    @PublishedApi
    public static final void closeChannel(@NotNull AdSettings<?> channel, @Nullable Throwable cause) {
        CancellationException cause2 = null;
        // A null cause stays null, so the channel is closed without an exception; any other cause
        // reaches close as a CancellationException.
        if (cause != null) {
            if (cause instanceof CancellationException) {
                cause2 = (CancellationException) cause;
            }
            CancellationException cancellationException = cause2;
            if (cancellationException == null) {
                // A cause that is not a cancellation, such as an IOException, is wrapped, and
                // initCause keeps it reachable through getCause.
                cancellationException = new CancellationException("Channel was consumed, consumer had failed");
                cancellationException.initCause(cause);
            }
            cause2 = cancellationException;
        }
        channel.close(cause2);
    }

    /**
     * 往Channel中添加元素
     *
     * @param element 元素对象
     */
    @NotNull
    public static final <E> Object sendElement(@NotNull AdManager<? super E> channel, final E element) {
        Object result = channel.offer(element);
        // Any offer result other than the Failed marker counts as accepted and yields
        // EmptyResult.INSTANCE.
        if (!(result instanceof AuctionListener.Failed)) {
            EmptyResult emptyResult = (EmptyResult) result;
            return EmptyResult.INSTANCE;
        }
        // The offer failed, so the element is sent by blocking until it is accepted.
        return ((AuctionListener) Intrinsics.call(new BlockingSend(channel, element, null))).value;
    }
}
