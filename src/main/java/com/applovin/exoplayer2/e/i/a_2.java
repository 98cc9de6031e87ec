/*
 * Probes an input for leading ID3 data followed by four chained frames, each starting with the
 * 2935 sync value. It then streams the input in chunks of up to 2786 bytes to the single handler
 * b_3. The output given to a(j_2) is passed to b_3 together with a new ad.d(0, 1). read calls
 * b_3.a(0L, 4) before the first chunk and again after every seek; d tracks whether that call is
 * still due.
 */
package com.applovin.exoplayer2.e.i;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i_2;
import com.applovin.exoplayer2.e.j_2;

import java.io.IOException;

public final class a_2 implements h_2 {
    public static final com.applovin.exoplayer2.e.l a = SubscriptionActions.OooO0OO;
    private boolean d;
    private final b b_3 = new b();
    private final com.applovin.exoplayer2.l.y c = new com.applovin.exoplayer2.l.y(2786);

    private static h_2[] a() {
        return new h_2[] { new a_2() };
    }

    @Override
    public boolean a(final i_2 input) throws IOException {
        final com.applovin.exoplayer2.l.y scratch = new com.applovin.exoplayer2.l.y(10);
        int start = 0;
        // skip leading ID3 tags
        while (true) {
            input.d(scratch.d(), 0, 10);
            scratch.d(0);
            if (scratch.m() != 4801587) {
                break;
            }
            scratch.e(3);
            final int length = scratch.v();
            final int tagLength = length + 10;
            // Each tag adds its body length plus the 10 header bytes just read, so a tag of length
            // 100 moves start forward by 110.
            start += tagLength;
            input.c(length);
        }
        // Rewinds, then skips past all tags, so frame scanning begins at start.
        input.a();
        input.c(start);
        // require four consecutive frames starting with the sync word
        int frames = 0;
        int position = start;
        while (true) {
            input.d(scratch.d(), 0, 6);
            scratch.d(0);
            if (scratch.i() != 2935) {
                input.a();
                ++position;
                // A mismatch moves the candidate start forward one byte and resets the frame
                // count. After 8192 bytes past start without four chained frames, the probe fails.
                if (position - start >= 8192) {
                    return false;
                }
                input.c(position);
                frames = 0;
            }
            else {
                // Four chained matches are needed. With frames of size N at start, the matches at
                // start, start+N, start+2N and start+3N return true, and the fourth frame's size
                // is never computed.
                if (++frames >= 4) {
                    return true;
                }
                final int frameSize = com.applovin.exoplayer2.b.b.a(scratch.d());
                if (frameSize == -1) {
                    return false;
                }
                // Subtracting 6 accounts for the 6 bytes just read into scratch, so the next check
                // lands frameSize bytes after this frame's first byte.
                input.c(frameSize - 6);
            }
        }
    }

    @Override
    public void a(final j_2 output) {
        this.b_3.a(output, new ad.d(0, 1));
        output.a();
        output.a(new com.applovin.exoplayer2.e.v.b(-9223372036854775807L));
    }

    @Override
    public void a(final long position, final long time) {
        // Clearing d makes the next read call b_3.a(0L, 4) again before it feeds data.
        this.d = false;
        this.b_3.a();
    }

    @Override
    public int a(final i_2 input, final com.applovin.exoplayer2.e.u u) throws IOException {
        final int read = input.a(this.c.d(), 0, 2786);
        // A -1 from input is passed straight back. Otherwise the shared buffer c gets d(0) and
        // c(read) before it goes to b_3, and the method returns 0.
        if (read == -1) {
            return -1;
        }
        this.c.d(0);
        this.c.c(read);
        if (!this.d) {
            this.b_3.a(0L, 4);
            this.d = true;
        }
        this.b_3.a(this.c);
        return 0;
    }

    public static h_2[] OooO00o() {
        return a();
    }

    @Override
    public void c() {
    }
}
