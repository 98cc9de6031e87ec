/*
 * Makes a ByteArrayOutputStream that takes its backing arrays from a ByteArrayPool and returns
 * them when it grows or closes, which saves allocations when collecting response bodies.
 */
package app.network;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // 初始化缓冲区
        buf = pool.getBuf(Math.max(size, 256));
    }

    public void ensureCapacity(int len) {
        // Grows to twice the needed size: with count 900, len 200 and a 1024-byte buffer, it asks
        // for 2200 bytes and copies the first 900.
        if (count + len <= buf.length) return;
        // 分配更大的缓冲区
        byte[] newBuf = pool.getBuf((count + len) * 2);
        System.arraycopy(buf, 0, newBuf, 0, count);
        pool.returnBuf(buf); // 释放旧缓冲区
        buf = newBuf;
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        // Growing first means the parent write always finds room and never allocates an array
        // outside the pool.
        ensureCapacity(len);
        super.write(b, off, len);
    }

    @Override
    public synchronized void write(int b) {
        ensureCapacity(1);
        super.write(b);
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }
}
