/*
 * Unchecked counterpart of RSSException with the same three constructors, so callers need not
 * declare or catch it.
 */
package com.mx.evnelia.pro.utils.rss;

public class RSSFault extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public RSSFault(String message) {
        super(message);
    }

    public RSSFault(Throwable cause) {
        super(cause);
    }

    public RSSFault(String message, Throwable cause) {
        super(message, cause);
    }
}
