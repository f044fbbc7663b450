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
 *     .setBidding(true)
 *     .setPrice(100)
 *     .setExpireTime(5000)
 *     .setMaxRetry(3);
 * }</pre>
 */
public class LoadOptions {

    /**
     * 是否为竞价结果
     */
    private boolean enabled = false;
    /**
     * 出价，无出价时为 -1
     */
    private long price = -1;
    /**
     * 广告有效时长，单位是毫秒
     */
    private long timeoutMillis;

    /**
     * 重试次数
     */
    private int maxRetry;

    /**
     * 设置是否为竞价结果
     *
     * @param enabled true表示竞价结果
     * @return 当前实例，支持链式调用
     */
    public LoadOptions setBidding(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * 获取广告有效时长
     *
     * @return 有效时长（毫秒）
     */
    public long getExpireTime() {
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
     * 设置广告有效时长
     *
     * @param timeoutMillis 有效时长（毫秒）
     * @return 当前实例，支持链式调用
     */
    public LoadOptions setExpireTime(long timeoutMillis) {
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
     * 获取是否为竞价结果
     *
     * @return true表示竞价结果
     */
    public boolean isBidding() {
        return enabled;
    }

    /**
     * 设置出价
     *
     * @param price 出价
     * @return 当前实例，支持链式调用
     */
    public LoadOptions setPrice(long price) {
        this.price = price;
        return this;
    }

    /**
     * 获取出价
     *
     * @return 出价，无出价时为 -1
     */
    public long getPrice() {
        return price;
    }
}
