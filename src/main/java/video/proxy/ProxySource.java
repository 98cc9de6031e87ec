/*
 * Describes a seekable byte source for the video proxy that reports its length and can be read and
 * closed. Every operation may throw ProxyCacheException.
 */
package video.proxy;

import com.danikula.videocache.ProxyCacheException;

public interface ProxySource {

    int read(byte[] buffer) throws ProxyCacheException;

    long length() throws ProxyCacheException;

    void close() throws ProxyCacheException;

    void seek(long offset) throws ProxyCacheException;
}
