/*
 * Fires one asynchronous GET per URL through the shared network client from NetClientHolder. Each
 * response body or failure is logged at debug level, and nothing is returned to the caller. One
 * instance is created lazily with double-checked locking. No state is kept between calls, so
 * requests from separate calls never interact.
 */
package com.bytedance.sdk.openadsdk.mediation.bidding2;

import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.NetCallback;
import com.bytedance.sdk.component.net.executor.GetExecutor;
import com.bytedance.sdk.component.net.executor.NetExecutor;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.net.NetClientHolder;

import java.io.IOException;
import java.util.List;

/**
 * 竞价客户端（单例）
 * 负责向给定的URL发送客户端竞价上报请求
 * 
 * 使用方式：
 * BiddingClient.getInstance().sendBidRequests(urls);
 */
public class BiddingClient {

    /**
     * volatile is needed for the double-checked locking below, so that a thread reading a non-null
     * value sees a fully constructed object.
     */
    private static volatile BiddingClient instance;

    private BiddingClient() {
    }

    /**
     * 获取单例实例
     */
    public static BiddingClient getInstance() {
        if (instance == null) {
            synchronized (BiddingClient.class) {
                // This second check runs inside the lock, so two threads that both passed the
                // first check still create only one instance.
                if (instance == null) {
                    instance = new BiddingClient();
                }
            }
        }
        return instance;
    }

    /**
     * 发送竞价请求列表
     * 
     * @param urls 上报URL列表
     */
    public void sendBidRequests(List<String> urls) {
        // An empty list sends nothing, and a null list throws NullPointerException. Each URL gets
        // its own executor, and the method returns before any response arrives.
        for (String url : urls) {
            GetExecutor call = NetClientHolder.getInstance().getNetClient().newGetExecutor();
            call.setUrl(url);
            call.enqueue(new NetCallback() {

                @Override
                public void onResponse(NetExecutor executor, NetResponse response) {
                    // Both callbacks only log, so the caller never learns whether a report
                    // succeeded.
                    Logger.debug("client bidding success", response.getBody());
                }

                @Override
                public void onFailure(NetExecutor executor, final IOException e) {
                    Logger.debug("client bidding fail", e.toString());
                }
            });
        }
    }
}
