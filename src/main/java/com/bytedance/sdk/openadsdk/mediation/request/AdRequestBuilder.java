package com.bytedance.sdk.openadsdk.mediation.request;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;

/**
 * 广告请求构建器
 * <p>
 * 使用建造者模式构建广告请求参数，支持链式调用。
 * 提供上下文、投放配置、广告模型等参数的设置。
 * </p>
 *
 * <h3>使用示例：</h3>
 * <pre>{@code
 * AdRequestBuilder builder = new AdRequestBuilder(adSettings)
 *     .setContext(context)
 *     .setAdSlot(adSlot)
 *     .setAdMeta(adMeta)
 *     .setPrice(price);
 * }</pre>
 *
 * @see AdSettings 广告投放配置
 * @see AdSlot 广告位配置
 * @see AdMeta 广告元数据模型
 */
public class AdRequestBuilder {

    /**
     * 广告投放配置
     */
    private final AdSettings settings;

    /**
     * 应用上下文
     */
    private Context context;

    /**
     * 原始出价
     */
    private String bidResponse;

    /**
     * 广告位配置
     */
    private AdSlot slot;

    /**
     * 广告元数据模型
     */
    private AdMeta adModel;

    /**
     * 构造方法
     *
     * @param settings 广告投放配置
     */
    public AdRequestBuilder(AdSettings settings) {
        // Settings are fixed at construction and cannot be replaced later. Every other field
        // starts as null until its setter is called.
        this.settings = settings;
    }

    /**
     * 设置应用上下文
     *
     * @param context Android应用上下文
     * @return 构建器实例，支持链式调用
     */
    public AdRequestBuilder setContext(Context context) {
        // Setters store the reference as given, with no null check, and return this so calls can
        // be chained in any order.
        this.context = context;
        return this;
    }

    /**
     * 获取原始出价
     *
     * @return 原始出价
     */
    public String getRawPrice() {
        return bidResponse;
    }

    /**
     * 获取广告位配置
     *
     * @return 广告位配置
     */
    public AdSlot getAdSlot() {
        return slot;
    }

    /**
     * 获取广告元数据模型
     *
     * @return 广告元数据模型
     */
    public AdMeta getBidInfo() {
        return adModel;
    }

    /**
     * 获取广告投放配置
     *
     * @return 广告投放配置
     */
    public AdSettings getNetworkConfig() {
        return settings;
    }

    /**
     * 设置原始出价
     *
     * @param bidResponse 原始出价
     * @return 构建器实例，支持链式调用
     */
    public AdRequestBuilder setPrice(String bidResponse) {
        // The price string is kept exactly as passed. Nothing in this builder parses or
        // validates it.
        this.bidResponse = bidResponse;
        return this;
    }

    /**
     * 设置广告位配置
     *
     * @param slot 广告位配置
     * @return 构建器实例，支持链式调用
     */
    public AdRequestBuilder setAdSlot(AdSlot slot) {
        this.slot = slot;
        return this;
    }

    /**
     * 设置广告元数据模型
     *
     * @param adModel 广告元数据模型
     * @return 构建器实例，支持链式调用
     */
    public AdRequestBuilder setAdMeta(AdMeta adModel) {
        this.adModel = adModel;
        return this;
    }

    /**
     * 获取应用上下文
     *
     * @return 应用上下文
     */
    public Context getContext() {
        return context;
    }
}
