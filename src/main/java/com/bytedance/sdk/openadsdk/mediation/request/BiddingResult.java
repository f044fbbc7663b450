package com.bytedance.sdk.openadsdk.mediation.request;

import android.os.SystemClock;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBaseAd;
import com.bytedance.sdk.openadsdk.mediation.log.MediationLogger;

/**
 * 竞价结果类
 * <p>
 * 封装聚合广告竞价的结果信息，包括广告价格、广告实例、错误信息等。
 * 实现Comparable接口，支持按价格排序。
 * </p>
 *
 * <h3>使用示例：</h3>
 * <pre>{@code
 * BiddingResult result = new BiddingResult(slot, settings);
 * result.setRawPrice("100.0");
 * result.setAd(ad);
 * result.setAdModel(adModel);
 *
 * // 排序时使用
 * List<BiddingResult> results = new ArrayList<>();
 * Collections.sort(results); // 自动按价格排序
 * }</pre>
 *
 * @see PAGMBaseAd 广告基类
 * @see AdMeta 广告元数据
 * @see AdSlot 广告位配置
 */
public class BiddingResult implements Comparable {

    private final AdSettings settings;
    private final AdSlot slot;
    private final long createTime;
    /**
     * 出价，解析失败时为 -1
     */
    private long price = -1;
    /**
     * 原始出价
     */
    private String rawPrice;

    private PAGErrorModel error;

    private PAGMBaseAd ad;

    private AdMeta adModel;


    /**
     * 构造方法
     *
     * @param slot 广告位配置
     * @param settings 广告投放配置
     */
    public BiddingResult(AdSlot slot, AdSettings settings) {
        this.slot = slot;
        this.settings = settings;
        // The creation time uses the elapsed-realtime clock. It can be compared only with other
        // elapsedRealtime values, not with wall-clock time.
        this.createTime = SystemClock.elapsedRealtime();
    }

    /**
     * 设置原始出价
     *
     * @param rawPrice 原始出价字符串
     * @return 当前实例，支持链式调用
     */
    public BiddingResult setRawPrice(String rawPrice) {
        this.rawPrice = rawPrice;
        try {
            // The price is rounded to the nearest whole number, so "100.4" gives 100 and "100.5"
            // gives 101. A null or non-numeric string throws, which is caught below. The price
            // then keeps its earlier value (-1 if never set), while rawPrice still holds the
            // string.
            this.price = Math.round(Double.parseDouble(rawPrice));
        } catch (Throwable e) {
            Logger.e(MediationLogger.TAG, "bidding response price is fail");
        }
        return this;
    }

    /**
     * 获取原始出价
     *
     * @return 原始出价字符串
     */
    public String getRawPrice() {
        return this.rawPrice;
    }

    /**
     * 获取广告实例
     *
     * @return 聚合广告基类实例
     */
    public PAGMBaseAd getAd() {
        return ad;
    }

    /**
     * 比较两个竞价结果的大小
     * <p>
     * 实现Comparable接口的compareTo方法，委托给compareWith方法进行比较。
     * </p>
     *
     * @param that 比较对象
     * @return int 比较结果
     */
    @Override
    public int compareTo(Object that) {
        // The argument is cast directly, so comparing with any object that is not a BiddingResult
        // throws ClassCastException.
        return compareWith((BiddingResult) that);
    }

    /**
     * 获取创建时间
     *
     * @return 创建时间，格式为SystemClock.elapsedRealtime()
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 获取广告投放配置
     *
     * @return 广告投放配置
     */
    public AdSettings getSettings() {
        return settings;
    }

    /**
     * 获取错误信息
     *
     * @return 错误模型
     */
    public PAGErrorModel getError() {
        return error;
    }

    /**
     * 获取广告元数据模型
     *
     * @return 广告元数据模型
     */
    public AdMeta getAdModel() {
        return adModel;
    }

    /**
     * 获取广告位配置
     *
     * @return 广告位配置
     */
    public AdSlot getSlot() {
        return slot;
    }

    /**
     * 设置广告实例
     *
     * @param ad 广告实例
     * @return 当前实例，支持链式调用
     */
    public BiddingResult setAd(PAGMBaseAd ad) {
        this.ad = ad;
        return this;
    }

    /**
     * 设置错误信息
     *
     * @param error 错误模型
     * @return 当前实例，支持链式调用
     */
    public BiddingResult setError(PAGErrorModel error) {
        this.error = error;
        return this;
    }

    /**
     * 设置广告元数据模型
     *
     * @param adModel 广告元数据模型
     * @return 当前实例，支持链式调用
     */
    public BiddingResult setAdModel(AdMeta adModel) {
        this.adModel = adModel;
        return this;
    }

    /**
     * 获取出价
     *
     * @return 出价，解析失败时为 -1
     */
    public long getPrice() {
        return price;
    }

    /**
     * 比较两个竞价结果的大小
     * <p>
     * 1. 价格越高，排序越靠前
     * 2. 同价时，投放配置类型为 2 的排序靠前
     * 3. 否则按投放配置的优先级数值升序排序
     * </p>
     *
     * @param that 比较对象
     * @return int 比较结果，负数表示this优先，正数表示that优先
     */
    public int compareWith(BiddingResult that) {
        //首先比较价格
        int a = Long.compare(that.price, this.price);

        //价格相同，根据投放配置排序
        if (a == 0) {
            //当前广告类型为 2
            if (this.settings.getAdType() == 2 && that.settings.getAdType() != 2) {
                // When prices tie, the settings of both results are read, so both must have
                // non-null settings.
                return -1;//则当前广告更优
            } else if (that.settings.getAdType() == 2 && this.settings.getAdType() != 2) {//that 的类型为 2
                return 1;//则 that 更优
            } else {
                //否则比较优先级数值
                a = Long.compare(this.settings.getPriority(), that.settings.getPriority());
            }
        }

        // A negative result means this sorts first. Prices are compared with the arguments
        // swapped, so 120 comes before 100. With equal prices and neither of type 2, the lower
        // priority value comes first, so 1 comes before 3.
        return a;
    }
}
