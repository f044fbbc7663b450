package com.bytedance.sdk.openadsdk.mediation.request;

import com.bytedance.sdk.openadsdk.core.settings.AdnInitSettings.AdnAppConfig;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;

/**
 * 广告加载配置类
 * <p>
 * 封装聚合广告加载的配置信息，包括超时时间、重试次数、广告位等。
 * 提供链式调用的建造者模式接口。
 * </p>
 *
 * <h3>使用示例：</h3>
 * <pre>{@code
 * AdLoadConfig config = new AdLoadConfig()
 *     .setAdapter(adapter)
 *     .setPlacementId("12345")
 *     .setTimeoutMillis(3000)
 *     .setRetryCount(2)
 *     .setPriority(1)
 *     .setBidType(bidType);
 * }</pre>
 *
 * @see PAGMAdapter 聚合广告适配器
 * @see AdnAppConfig 广告类型配置
 */
public class AdLoadConfig {

    /**
     * 超时时间（毫秒）
     */
    private long timeoutMillis;

    /**
     * 重试次数
     */
    private int retryCount;

    /**
     * 广告优先级
     */
    private int priority;

    /**
     * 广告bid类型
     */
    private AdnAppConfig bidType;

    /**
     * 广告适配器
     */
    private PAGMAdapter adapter;

    /**
     * 广告位ID
     */
    private String placementId;

    /**
     * 设置广告适配器
     *
     * @param adapter 广告适配器
     * @return 当前配置对象
     */
    public AdLoadConfig setAdapter(PAGMAdapter adapter) {
        // Setters store values without checks and return this for chaining. Unset fields keep Java
        // defaults: 0 for the timeout, retry count and priority, and null for the adapter, bid
        // type and placement ID.
        this.adapter = adapter;
        return this;
    }

    /**
     * 设置广告优先级
     *
     * @param priority 优先级数值
     * @return 当前配置对象
     */
    public AdLoadConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * 获取重试次数
     *
     * @return 重试次数
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 获取广告优先级
     *
     * @return 优先级数值
     */
    public int getPriority() {
        return priority;
    }

    /**
     * 获取广告位ID
     *
     * @return 广告位ID
     */
    public String getPlacementId() {
        return placementId;
    }

    /**
     * 获取超时时间
     *
     * @return 超时时间（毫秒）
     */
    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * 设置广告bid类型
     *
     * @param bidType 广告类型配置
     * @return 当前配置对象
     */
    public AdLoadConfig setBidType(AdnAppConfig bidType) {
        this.bidType = bidType;
        return this;
    }

    /**
     * 获取广告bid类型
     *
     * @return 广告类型配置
     */
    public AdnAppConfig getBidType() {
        return bidType;
    }

    /**
     * 设置重试次数
     *
     * @param retryCount 重试次数
     * @return 当前配置对象
     */
    public AdLoadConfig setRetryCount(int retryCount) {
        // The count is stored as given. This class neither caps retries nor rejects negative
        // counts.
        this.retryCount = retryCount;
        return this;
    }

    /**
     * 设置广告位ID
     *
     * @param placementId 广告位ID
     * @return 当前配置对象
     */
    public AdLoadConfig setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    /**
     * 设置超时时间
     *
     * @param timeoutMillis 超时时间（毫秒）
     * @return 当前配置对象
     */
    public AdLoadConfig setTimeoutMillis(long timeoutMillis) {
        // Any long is accepted here, including zero or a negative value. The unit is milliseconds,
        // so 3000 means three seconds.
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /**
     * 获取广告适配器
     *
     * @return 广告适配器
     */
    public PAGMAdapter getAdapter() {
        return adapter;
    }
}
