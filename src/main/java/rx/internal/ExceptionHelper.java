/*
 * Exception utilities: a shared TerminatedException marker, conversion of any Throwable into
 * something throwable without a throws clause, and a factory for NullPointerExceptions about null
 * values.
 */
package rx.internal;

import executors.FileNames;

public final class ExceptionHelper {
    public static final TerminatedException TERMINATED = new TerminatedException();

    public static final class TerminatedException extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        public TerminatedException() {
            super("No further exceptions");
        }

        /**
         * Skipping stack capture means the single shared instance carries no stack trace and costs
         * little to create.
         */
        @Override
        public final Throwable fillInStackTrace() {
            return this;
        }
    }

    /**
     * Errors are thrown here, RuntimeExceptions are returned unchanged, and checked throwables are
     * wrapped, so a caller can write throw wrapOrThrow(t).
     */
    public static RuntimeException wrapOrThrow(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        return new RuntimeException(t);
    }

    public static NullPointerException nullValueException(String sourceName) {
        return new NullPointerException(FileNames.concat(sourceName, " Null values are generally not allowed in 3.x operators and sources."));
    }
}
