/*
 * Checked exception for the rss utilities, built from a message, a cause, or both, and extended by
 * RSSReaderException.
 */
package com.mx.evnelia.pro.utils.rss;

public class RSSException extends Exception {
    private static final long serialVersionUID = 1L;

    public RSSException(String message) {
        super(message);
    }

    public RSSException(Throwable cause) {
        super(cause);
    }

    public RSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
