package com.bytedance.sdk.openadsdk.mediation.request;

import com.bytedance.sdk.openadsdk.core.settings.AdSettings;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 广告加载状态类
 * <p>
 * 管理广告加载过程中的状态信息，包括加载计数和完成状态。
 * 使用原子操作确保线程安全。
 * </p>
 *
 * <h3>使用示例：</h3>
 * <pre>{@code
 * AdLoadState state = new AdLoadState(3, settings);
 * state.setLoadCount(state.getLoadCount() + 1); // 更新加载计数
 * if (state.isFinished()) {
 *     // 处理加载完成后的逻辑
 * }
 * }</pre>
 *
 * @see AdSettings 广告投放配置
 */
public class AdLoadState {

    /**
     * 最大加载次数
     */
    private int maxCount;

    /**
     * 当前加载次数
     */
    private AtomicInteger loadCount = new AtomicInteger(0);

    /**
     * 广告投放配置
     */
    private AdSettings settings;

    /**
     * 是否已完成加载
     */
    private AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * 构造方法
     *
     * @param maxCount 最大加载次数
     * @param settings 广告投放配置
     */
    public AdLoadState(int maxCount, AdSettings settings) {
        this.maxCount = maxCount;
        this.settings = settings;
    }

    /**
     * 获取当前加载次数
     *
     * @return 当前加载次数
     */
    public int getLoadCount() {
        return loadCount.get();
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
     * 判断广告加载是否完成
     *
     * @return true表示加载完成，false表示未完成
     */
    public boolean isFinished() {
        return finished.get();
    }

    /**
     * 设置当前加载次数
     *
     * @param count 加载次数
     */
    public void setLoadCount(int count) {
        // Each call is atomic on its own. A getLoadCount followed by setLoadCount, as in the usage
        // example, is not a single atomic step.
        loadCount.set(count);
    }

    /**
     * 设置加载完成状态
     *
     * @param finished true表示加载完成，false表示未完成
     */
    public void setFinished(boolean finished) {
        // This starts as false and changes only through this setter, which can also reset it to
        // false.
        this.finished.set(finished);
    }
}
