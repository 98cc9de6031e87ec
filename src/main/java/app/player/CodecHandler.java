/*
 * Handler that runs codec work on its looper's thread, chosen by the message's what code. Code 0
 * queues a plain input buffer and code 1 a secure one, both taken from a CodecBufferEntry in
 * message.obj. Code 2 flushes the wrapper's batch input buffer. Any other code is reported as an
 * IllegalStateException carrying the code. Codec failures are caught and passed to reportError
 * instead of propagating to the looper.
 */
package app.player;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Objects;

public final class CodecHandler extends Handler {
    public final CodecWrapper activity;

    public CodecHandler(CodecWrapper codecWrapper, Looper looper) {
        super(looper);
        this.activity = codecWrapper;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        CodecWrapper.CodecBufferEntry codecBufferEntry;
        CodecWrapper codecWrapper = this.activity;
        Objects.requireNonNull(codecWrapper);
        int i = message.what;
        if (i != 0) {
            if (i == 1) {
                codecBufferEntry = (CodecWrapper.CodecBufferEntry) message.obj;
                int i2 = codecBufferEntry.index;
                int i3 = codecBufferEntry.offset;
                MediaCodec.CryptoInfo cryptoInfo = codecBufferEntry.cryptoInfo;
                long j = codecBufferEntry.timestamp;
                int i4 = codecBufferEntry.flags;
                try {
                    if (codecWrapper.secure) {
                        // For secure wrappers the call holds the class-wide lock, which serialises
                        // it with any other code that locks the same object.
                        synchronized (CodecWrapper.lock) {
                            codecWrapper.codec.queueSecureInputBuffer(i2, i3, cryptoInfo, j, i4);
                        }
                    } else {
                        codecWrapper.codec.queueSecureInputBuffer(i2, i3, cryptoInfo, j, i4);
                    }
                } catch (RuntimeException e) {
                    codecWrapper.reportError(e);
                }
            } else if (i != 2) {
                // Unknown codes are not thrown; the error goes to reportError and handling
                // continues.
                codecWrapper.reportError(new IllegalStateException(String.valueOf(message.what)));
                codecBufferEntry = null;
            } else {
                codecWrapper.batchInputBuffer.flush();
                codecBufferEntry = null;
            }
        } else {
            codecBufferEntry = (CodecWrapper.CodecBufferEntry) message.obj;
            int i5 = codecBufferEntry.index;
            int i6 = codecBufferEntry.offset;
            int i7 = codecBufferEntry.bufferSizeOrEos;
            long j2 = codecBufferEntry.timestamp;
            int i8 = codecBufferEntry.flags;
            try {
                codecWrapper.codec.queueInputBuffer(i5, i6, i7, j2, i8);
            } catch (RuntimeException e2) {
                codecWrapper.reportError(e2);
            }
        }
        // Return the processed entry to the shared pool for reuse
        if (codecBufferEntry != null) {
            // Only codes 0 and 1 set an entry, so only those return one to the pool, even when
            // queuing failed.
            ArrayDeque<CodecWrapper.CodecBufferEntry> arrayDeque = CodecWrapper.pool;
            synchronized (arrayDeque) {
                arrayDeque.add(codecBufferEntry);
            }
        }
    }
}
