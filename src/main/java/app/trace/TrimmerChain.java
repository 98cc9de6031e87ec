/*
 * Runs the given trimmers in order until the trace fits in 1024 frames. Anything still longer goes
 * to a head-and-tail trimmer, so the returned trace never exceeds 1024 frames.
 */
package app.trace;

/**
 * 链式裁剪策略
 * 依次尝试各裁剪器，仍超过 1024 帧时回退到 Head+Tail
 */
public final class TrimmerChain implements StackTraceTrimmer {

    public final StackTraceTrimmer[] trimmers;
    public final HeadTailTrimmer fallbackTrimmer;

    public TrimmerChain(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallbackTrimmer = new HeadTailTrimmer();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= 1024) return stackTrace;

        StackTraceElement[] result = stackTrace;

        for (StackTraceTrimmer trimmer : trimmers) {
            if (result.length <= 1024) break;
            // Each trimmer is applied to the untrimmed input, and the loop stops at the first
            // output of at most 1024 frames.
            result = trimmer.trim(stackTrace);
        }

        if (result.length > 1024) {
            result = fallbackTrimmer.trim(result);
        }

        return result;
    }
}
