/*
 * Chooses one of three candidate handlers (b, i or g) by probing the input, then delegates all
 * reading to it. Both probing through a(i_2) and the first read go through b, which stores the
 * match in c. The first read also takes track 0 from the stored output, calls the output's a(),
 * and passes output and track to the handler; d makes this setup run once per instance. Seeks are
 * forwarded only after a handler has been chosen.
 */
package com.applovin.exoplayer2.e.h;

import com.applovin.exoplayer2.ai;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i_2;
import com.applovin.exoplayer2.e.j_2;
import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.e.u;
import com.applovin.exoplayer2.e.x;
import com.applovin.exoplayer2.l.y;

import java.io.IOException;

public class c implements h_2 {
    /**
     * Factory handed to callers: its createExtractors_2 returns a(), a one-element array holding a
     * new c.
     */
    public static final l a = OooO00o_2.OooO0OO;
    private j_2 b_3;
    private h c;
    /**
     * Set once track setup has run on the first read and never cleared, so setup happens once per
     * instance.
     */
    private boolean d;

    private static h_2[] a() {
        return new h_2[] { new c() };
    }

    @Override
    public boolean a(final i_2 input) throws IOException {
        try {
            return this.b(input);
        } catch (final ai unused) {
            return false;
        }
    }

    @Override
    public void a(final j_2 output) {
        this.b_3 = output;
    }

    @Override
    public void a(final long position, final long time) {
        // Until b has chosen a handler there is nothing to forward, so the call does nothing.
        if (this.c != null) {
            this.c.a(position, time);
        }
    }

    @Override
    public int a(final i_2 input, final u u) throws IOException {
        com.applovin.exoplayer2.l.a_2.a(this.b_3);
        // If a read arrives without an earlier successful probe, b runs here; input.a() is called
        // only after it succeeds.
        if (this.c == null) {
            if (!this.b(input)) {
                throw ai.b("Failed to determine bitstream type", null);
            }
            input.a();
        }
        if (!this.d) {
            final x track = this.b_3.a(0, 1);
            this.b_3.a();
            this.c.a(this.b_3, track);
            this.d = true;
        }
        return this.c.a(input, u);
    }

    // picks the stream reader matching the first packet of the stream
    private boolean b(final i_2 input) throws IOException {
        final e header = new e();
        if (!header.a(input, true) || (header.b & 0x2) != 0x2) {
            return false;
        }
        // Reads at most 8 bytes: a header.i of 27 gives 8, and a header.i of 5 gives 5.
        final int min = Math.min(header.i, 8);
        final y buffer = new y(min);
        input.d(buffer.d(), 0, min);
        // The tests run in the order b, i, g, and the first match wins. Each test gets the same
        // buffer, after a(buffer) has called d(0) on it.
        if (b.a(a(buffer))) {
            this.c = new b();
        }
        else if (i.a(a(buffer))) {
            this.c = new i();
        }
        else {
            if (!g.a(a(buffer))) {
                return false;
            }
            this.c = new g();
        }
        return true;
    }

    private static y a(final y buffer) {
        buffer.d(0);
        return buffer;
    }

    public static h_2[] OooO00o() {
        return a();
    }

    @Override
    public void c() {
    }
}
