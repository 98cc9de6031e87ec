/*
 * Strategy that takes a stack trace and returns a possibly shorter one.
 */
package app.trace;

/**
 * 堆栈裁剪策略
 */
public interface StackTraceTrimmer {

    StackTraceElement[] trim(StackTraceElement[] stackTrace);

}
