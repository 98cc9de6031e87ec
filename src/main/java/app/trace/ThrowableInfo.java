/*
 * Captures a throwable's message, class name and trimmed stack trace, then builds the same
 * snapshot for each cause in turn, so the result mirrors the cause chain.
 */
package app.trace;

public final class ThrowableInfo {

    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final ThrowableInfo cause;

    public ThrowableInfo(Throwable throwable, StackTraceTrimmer trimmer) {

        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();

        // 应用裁剪策略
        this.stackTrace = trimmer.trim(throwable.getStackTrace());

        // 递归处理 cause
        Throwable c = throwable.getCause();
        // The same trimmer is passed down, so every level of the chain is cut by one strategy.
        this.cause = c == null ? null : new ThrowableInfo(c, trimmer);
    }
}
