/*
 * Holds retry settings: a fixed limit and backoff multiplier, plus a timeout and retry counter
 * that can change, starting at the given timeout and at zero.
 */
package app.model;

public final class RetryConfig {

    /**
     * 当前设定的超时（毫秒）
     */
    public int timeoutMs;
    /**
     * 最大重试次数
     */
    public final int maxRetries;
    /**
     * 当前已重试次数
     */
    public int retryCount;
    /**
     * 超时退避乘子
     */
    public final float backoffMultiplier;

    /**
     * 创建对象时传入超时、最大重试与退避乘子。
     */
    public RetryConfig(int timeout, int max, float multiplier) {
        timeoutMs = timeout;
        maxRetries = max;
        backoffMultiplier = multiplier;
    }
}
