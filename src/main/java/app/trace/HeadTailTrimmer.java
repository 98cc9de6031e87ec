/*
 * Caps a stack trace at maxFrames by keeping its first and last halves and dropping the middle. A
 * trace within the limit comes back as the same array.
 */
package app.trace;

/**
 * Head + Tail
 * 保留前 50% + 后 50%
 */
public final class HeadTailTrimmer implements StackTraceTrimmer {

    public final int maxFrames;

    public HeadTailTrimmer() {
        maxFrames = 1024;
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] input) {

        if (input.length <= maxFrames) return input;

        // With 1024, tail and head are both 512, so a 3000-frame trace keeps frames 0–511 and
        // 2488–2999.
        int tail = maxFrames / 2;
        int head = maxFrames - tail;

        StackTraceElement[] out = new StackTraceElement[maxFrames];

        System.arraycopy(input, 0, out, 0, head);
        System.arraycopy(input, input.length - tail, out, head, tail);

        return out;
    }
}
