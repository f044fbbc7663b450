package com.bytedance.sdk.openadsdk.mediation.request;

/**
 * 广告加载选项配置类
 * <p>
 * 配置广告加载过程中的相关参数，包括功能开关、超时时间和重试次数等。
 * 采用链式调用的建造者模式设计。
 * </p>
 *
 * <h3>使用示例：</h3>
 * <pre>{@code
 * LoadOptions options = new LoadOptions()
 *     .setEnabled(true)
 *     .setTimeoutMillis(5000)
 *     .setMaxRetry(3);
 * }</pre>
 */
public class LoadOptions {

    /**
     * 是否启用
     */
    private boolean enabled = false;
    /**
     * 加载超时时长，单位是毫秒
     */
    private long timeoutMillis;

    /**
     * 重试次数
     */
    private int maxRetry;

    /**
     * 设置是否启用
     *
     * @param enabled true表示启用，false表示禁用
     * @return 当前实例，支持链式调用
     */
    public LoadOptions setEnabled(boolean enabled) {
        // Loading stays disabled until this is called with true.
        this.enabled = enabled;
        return this;
    }

    /**
     * 获取加载超时时长
     *
     * @return 超时时长（毫秒）
     */
    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * 获取最大重试次数
     *
     * @return 重试次数
     */
    public int getMaxRetry() {
        return maxRetry;
    }

    /**
     * 设置加载超时时长
     *
     * @param timeoutMillis 超时时长（毫秒）
     * @return 当前实例，支持链式调用
     */
    public LoadOptions setTimeoutMillis(long timeoutMillis) {
        // An unset timeout or retry count stays 0. Neither value is range-checked in this class.
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /**
     * 设置最大重试次数
     *
     * @param maxRetry 重试次数
     * @return 当前实例，支持链式调用
     */
    public LoadOptions setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    /**
     * 获取是否启用
     *
     * @return true表示启用，false表示禁用
     */
    public boolean isEnabled() {
        return enabled;
    }
}
