/*
 * Checked RSSException that also carries an integer status given by the thrower; each of the three
 * constructors stores that status alongside a message, a cause, or both.
 */
package com.mx.evnelia.pro.utils.rss;

public class RSSReaderException extends RSSException {
    private static final long serialVersionUID = 1L;
    /**
     * Set once at construction and read back through getStatus; no range is checked, so any int is
     * kept.
     */
    private final int status;

    public RSSReaderException(int status, String message) {
        super(message);
        this.status = status;
    }

    public RSSReaderException(int status, Throwable cause) {
        super(cause);
        this.status = status;
    }

    public RSSReaderException(int status, String message, Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }
}
