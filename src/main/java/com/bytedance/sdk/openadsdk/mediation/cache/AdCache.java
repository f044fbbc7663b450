/*
 * Process-wide store of bidding results, each filed under its code id, ADN name and ADN slot id
 * joined into one string. put files an entry under that string, get rebuilds the same string and
 * returns the entry only while isExpired judges it usable, and remove drops it. Expiry uses the
 * ad's own availability flag when the ad reports one, and otherwise falls back to creation time
 * plus the configured cache duration.
 */
package com.bytedance.sdk.openadsdk.mediation.cache;

import android.os.SystemClock;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.mediation.log.MediationLogger;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdCache {

  /**
   * Volatile so that the double-checked lock in getInstance never hands a partly built cache to
   * another thread.
   */
  private static volatile AdCache instance;

  /**
   * Key: codeId + adnName + adnSlotId
   */
  private final Map<String, BiddingResult> entries = new ConcurrentHashMap<>();

  public static AdCache getInstance() {
    if (instance == null) {
      synchronized (AdCache.class) {
        if (instance == null) {
          instance = new AdCache();
        }
      }
    }
    return instance;
  }

  /**
   * Returns true when the entry must not be served. Example: an entry with no availability flag,
   * created at elapsed time 10000 ms with a 5000 ms duration, counts as expired once
   * elapsedRealtime passes 15000; at exactly 15000 the strict comparison still keeps it.
   */
  public boolean isExpired(BiddingResult biddingResult) {
    // 如果广告有状态，查询
    Boolean isAdAvailable = biddingResult.getAd().isAdAvailable();
    boolean isExpired = false;
    if (isAdAvailable == null) {
      // 如果没有广告状态，则判断缓存是否过期
      isExpired = SystemClock.elapsedRealtime()
          > biddingResult.getCreateTime() + biddingResult.getSettings().getCacheDuration();
      // Only time-expired entries without an ad model are dropped from the map; the others stay
      // stored, though get keeps returning null for them.
      if (isExpired && biddingResult.getAdModel() == null) {
        entries.remove(
            biddingResult.getSlot().getCodeId()
                + biddingResult.getSettings().getAdnName()
                + biddingResult.getSettings().getAdnSlotId());
      }
    } else {
      isExpired = !isAdAvailable;
    }
    Logger.log(MediationLogger.TAG, MediationLogger.CACHE_TAG,
        new Object[]{biddingResult.getSlot().getCodeId(), ", adnName[", biddingResult.getSettings().getAdnName(),
          "], adnSlotId: ", biddingResult.getSettings().getAdnSlotId(), ",isExpired: ", isExpired});
    return isExpired;
  }

  public void remove(BiddingResult biddingResult) {
    entries.remove(
        biddingResult.getSlot().getCodeId()
            + biddingResult.getSettings().getAdnName()
            + biddingResult.getSettings().getAdnSlotId());
  }

  public void put(BiddingResult biddingResult) {
    String id = new StringBuilder(biddingResult.getSlot().getCodeId())
        .append(biddingResult.getSettings().getAdnName())
        .append(biddingResult.getSettings().getAdnSlotId())
        .toString();
    Logger.log(MediationLogger.TAG, MediationLogger.CACHE_TAG,
        new Object[]{"codeId:", biddingResult.getSlot().getCodeId(), "adnName[",
          biddingResult.getSettings().getAdnName(), "], adnSlotId:", biddingResult.getSettings().getAdnSlotId(),
          " cacheAd"});
    entries.put(id, biddingResult);
  }

  public BiddingResult get(String codeId, String adnName, String adnSlotId) {
    StringBuilder key = new StringBuilder(codeId);
    key.append(adnName).append(adnSlotId);
    String id = String.valueOf(key);
    BiddingResult biddingResult = entries.get(id);
    if (biddingResult == null) {
      return null;
    }

    boolean isExpired = isExpired(biddingResult);
    return isExpired ? null : biddingResult;
  }

}
