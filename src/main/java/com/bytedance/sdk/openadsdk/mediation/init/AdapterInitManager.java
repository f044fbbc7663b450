/*
 * Discovers mediation adapters from the ADN init settings, initializes each one and sends a single
 * summary of the outcomes. init builds one AdLoadConfig per ADN in the shared adapters map, adds a
 * built-in Pangle entry, then starts the initType 1 group through TaskUtils and initializes the
 * rest on the calling thread. Each AdLoadConfig's retry count serves as a status code: 1 not
 * created, 2 created, 3 initializing, 4 succeeded, 5 failed, 6 threw. In those records, priority
 * and placement id hold the error code and message, and the timeout holds the init duration.
 * isAdapterReady reads that status, and pendingCount triggers the summary once it reaches the map
 * size.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.settings.AdnInitSettings.AdnAppConfig;
import com.bytedance.sdk.openadsdk.core.settings.SdkSettings;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInitConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInitializationCompleteCallback;
import com.bytedance.sdk.openadsdk.mediation.error.AdErrorCodes;
import com.bytedance.sdk.openadsdk.mediation.log.MediationLogger;
import com.bytedance.sdk.openadsdk.mediation.impl.PangleAdapter;
import com.bytedance.sdk.openadsdk.mediation.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.mediation.request.AdLoadConfig;
import com.bytedance.sdk.openadsdk.utils.TaskUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterInitManager {

  private static final AdapterInitManager instance = new AdapterInitManager();
  /**
   * Keyed by ADN name; it also holds ADNs whose adapter could not be created, so its size is the
   * target that pendingCount must reach.
   */
  private Map<String, AdLoadConfig> adapters = new ConcurrentHashMap<>();
  private List<AdnAppConfig> syncAdapters = new ArrayList<>();
  private List<AdnAppConfig> asyncAdapters = new ArrayList<>();
  private int readTimeout;
  private int initTimeout;
  private int maxRetry;
  private final AtomicBoolean finished = new AtomicBoolean(false);
  /**
   * Starts at 1 to count the Pangle entry, which never goes through initAdapter. init adds one for
   * each ADN whose adapter could not be created, and reportInitResults adds one for each finished
   * initialization.
   */
  private final AtomicInteger pendingCount = new AtomicInteger(1);

  public static AdapterInitManager getInstance() {
    return instance;
  }

  /**
   * 根据 className 创建 Adapter
   */
  private PAGMAdapter createAdapter(String className) {
    PAGMAdapter pagmAdapter = null;
    try {
      // Needs a public no-argument constructor. Any failure, including a missing class or a class
      // that is not a PAGMAdapter, is logged and yields null.
      pagmAdapter = (PAGMAdapter) Class.forName(className).newInstance();
    } catch (Throwable t) {
      Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
          new Object[]{"Get adapter fail, errorMsg: ", t.getMessage()});
    }
    return pagmAdapter;
  }

  /**
   * 获取全量的 Adapter
   */
  public Map<String, AdLoadConfig> getAdapters() {
    // Returns the live map rather than a copy, so callers see status changes as initializations
    // finish.
    return adapters;
  }

  public void init(Context context) {
    Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
        "--------Start Pangle Mediation initialization--------");
    HashMap<String, AdnAppConfig> initConfigs = SdkSettings.getInstance().getAdnInitSettings().getAdnConfigs();
    // With no configs, only the Pangle entry is added; since no initialization runs,
    // reportInitResults is never called and no summary is sent.
    if (initConfigs.size() == 0) {
      Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
          "adn init config is empty");
    } else {
      Set<String> adnNames = initConfigs.keySet();
      Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
          "Start getting the adapter");
      for (String adnName : adnNames) {
        Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
            new Object[]{"adnName: ", adnName});
        AdnAppConfig adnAppConfig = initConfigs.get(adnName);
        if (adnAppConfig != null) {
          PAGMAdapter adapter = createAdapter(adnAppConfig.getAdapterClassName());
          if (adapter != null) {
            Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
                "Get the adapter successfully!");
            int type = adnAppConfig.getInitType();
            if (type == 1) {
              syncAdapters.add(adnAppConfig);
            } else {
              asyncAdapters.add(adnAppConfig);
            }
            Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
                new Object[]{"Get init Data Success, it: ", type});
            adapters.put(adnAppConfig.getAdnName(), new AdLoadConfig()
                .setAdapter(adapter)
                .setBidType(adnAppConfig)
                .setRetryCount(2));
          } else {
            // A missing adapter will never report back, so it is counted as finished now. Example:
            // two configs with one missing give a map size of 3 (with Pangle) and a count of 2,
            // which the one real initialization raises to 3.
            pendingCount.incrementAndGet();
            Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
                "Get the adapter fail!");
            // Status 1, with error code 72001 and its message in the placement id; having no
            // adapter, this entry is never ready and yields no SDK version.
            adapters.put(adnAppConfig.getAdnName(), new AdLoadConfig()
                .setBidType(adnAppConfig)
                .setRetryCount(1)
                .setPriority(72001)
                .setPlacementId(AdErrorCodes.getMessage(72001)));
          }
        }
      }
    }
    // Status 4 marks Pangle as initialized from the start. This entry has no bid type, which
    // isAdapterReady never reads because it returns early for this name.
    adapters.put(MediationLogger.PANGLE_ADN_NAME, new AdLoadConfig()
        .setAdapter(new PangleAdapter())
        .setRetryCount(4));
    Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
        "Finish getting the adapter");
    // Read before either group starts, because initAdapter copies these values into every
    // PAGMInitConfiguration.
    initTimeout = SdkContext.getInstance().getInitTimeout();
    readTimeout = SdkContext.getInstance().getReadTimeout();
    maxRetry = SdkContext.getInstance().getMaxRetry();
    // 初始化 syncAdapter
    initSyncAdapters(context);
    // 初始化 asyncAdapter
    initAsyncAdapters(context);
    Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
        "--------Finish Pangle Mediation initialization--------");
  }

  private void initAsyncAdapters(Context context) {
    for (AdnAppConfig adnAppConfig : asyncAdapters) {
      initAdapter(context, adnAppConfig);
    }
  }

  /**
   * The type 1 group is walked inside one TaskUtils task, one ADN after another, and
   * initAsyncAdapters runs as soon as this returns; both paths end in reportInitResults.
   */
  private void initSyncAdapters(Context context) {
    TaskUtils.execute(new Runnable() {
      @Override
      public void run() {
        for (AdnAppConfig adnAppConfig : syncAdapters) {
          initAdapter(context, adnAppConfig);
        }
      }
    });
  }

  public String getSdkVersion(String adnName) {
    if (!TextUtils.isEmpty(adnName)) {
      AdLoadConfig lodConfig = adapters.get(adnName);
      PAGMAdapter adapter;
      if (lodConfig != null && (adapter = lodConfig.getAdapter()) != null) {
        return adapter.getSDKVersionInfo();
      }
    }
    return "";
  }

  /**
   * Builds the init configuration from the ADN's app id and the stored timeouts, then records the
   * outcome and the elapsed time in the AdLoadConfig that init stored under the same name.
   */
  private void initAdapter(Context context, AdnAppConfig adnAppConfig) {
    String adnName = adnAppConfig.getAdnName();
    Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
        new Object[]{"---init adn:", adnName, "start---"});

    Bundle bundle = new Bundle();
    bundle.putString("app_id", adnAppConfig.getAppId());
    PAGMInitConfiguration pagmInitConfiguration = new PAGMInitConfiguration(context, bundle,
        initTimeout, readTimeout, maxRetry);
    AdLoadConfig adLoadConfig = adapters.get(adnName);
    long startTime = SystemClock.elapsedRealtime();
    // Status 3 is set before the call, so the entry reads as in progress until a callback or the
    // catch block overwrites it.
    adLoadConfig.setRetryCount(3);
    try {
      adLoadConfig.getAdapter().initialize(pagmInitConfiguration,
          new PAGMInitializationCompleteCallback() {
            @Override
            public void onInitializationFailed(PAGErrorModel error) {
              Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
                  new Object[]{"---init adn:", adnName, "finish, init fail errorCode: ",
                    error.getErrorCode(), ",errorMessage", error.getErrorMessage(), "---"});
              // Status 5; the ADN's own error code and message go into priority and placement id,
              // and the time since startTime goes into the timeout field.
              adLoadConfig
                  .setRetryCount(5)
                  .setPriority(error.getErrorCode())
                  .setPlacementId(error.getErrorMessage())
                  .setTimeoutMillis(SystemClock.elapsedRealtime() - startTime);
              reportInitResults();
            }

            @Override
            public void onInitializationSucceeded() {
              Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
                  new Object[]{"---init adn:", adnName, "finish, init success---"});
              // Status 4 is the only status that lets a non-mode-2 ADN load and that produces a
              // success row in the summary.
              adLoadConfig
                  .setRetryCount(4)
                  .setTimeoutMillis(SystemClock.elapsedRealtime() - startTime);
              reportInitResults();
            }
          });
    } catch (Throwable t) {
      Logger.log(MediationLogger.TAG, MediationLogger.INIT_TAG,
          new Object[]{"---init adn:", adnName, " fail, occurred crash: ", t.getMessage()});
      // Status 6, with error code 72002 and the throwable's message, which may be null.
      adLoadConfig
          .setRetryCount(6)
          .setPriority(72002)
          .setPlacementId(t.getMessage())
          .setTimeoutMillis(SystemClock.elapsedRealtime() - startTime);
      reportInitResults();
    }
  }

  /**
   * Pangle is always ready. An unknown ADN, one without an adapter, or one with status 6 is never
   * ready. Otherwise load mode 2 accepts any status, even 3 or 5, while every other mode needs
   * status 4. Example: mode 1 with status 5 gives false, and mode 2 with status 5 gives true.
   */
  public boolean isAdapterReady(String adnName) {
    if (MediationLogger.PANGLE_ADN_NAME.equals(adnName)) {
      return true;
    }

    AdLoadConfig adLoadConfig = adapters.get(adnName);
    if (adLoadConfig == null || adLoadConfig.getAdapter() == null) {
      return false;
    }
    // 初始化异常，或未初始化成功且加载模式不为 2 时，不可用
    if (adLoadConfig.getRetryCount() == 6
        || (adLoadConfig.getBidType().getLoadMode() != 2 && adLoadConfig.getRetryCount() != 4)) {
      return false;
    } else {
      return true;
    }
  }

  /*************************** 以下为接入日志上报 ***************************/
  private void reportInitResults() {
    // Runs once per finished initialization. The atomic counter and the getAndSet on finished let
    // the summary go out at most once, when the count equals the adapters map size.
    pendingCount.incrementAndGet();
    if (adapters.size() != pendingCount.get()) {
      return;
    }
    if (!finished.getAndSet(true)) {
      JSONArray jsonArray = new JSONArray();
      for (String adnName : adapters.keySet()) {
        //初始化成功的adn
        AdLoadConfig adLoadConfig = adapters.get(adnName);
        // Status 4 rows carry the duration, both versions and status "1". Statuses 5 and 6 give
        // failure rows, status 1 gives a row without duration or versions, and any other status is
        // left out.
        if (adLoadConfig.getRetryCount() == 4) {
          JSONObject initResult = new JSONObject();
          try {
            initResult.put("adn", adnName);
            initResult.put("duration", adLoadConfig.getTimeoutMillis());
            initResult.put("adn_sdk_version", adLoadConfig.getAdapter().getSDKVersionInfo());
            initResult.put("adapter_version", adLoadConfig.getAdapter().getAdapterVersion());
            initResult.put("status", "1");
          } catch (JSONException jsonException) {
            jsonException.printStackTrace();
          }
          jsonArray.put(initResult);
          //初始化失败的adn
        } else if (adLoadConfig.getRetryCount() == 5 || adLoadConfig.getRetryCount() == 6) {
          JSONObject initResult = new JSONObject();
          try {
            initResult.put("adn", adnName);
            initResult.put("duration", adLoadConfig.getTimeoutMillis());
            // Versions are read only for status 5; status 6 rows carry just the duration and the
            // error fields.
            if (adLoadConfig.getRetryCount() != 6) {
              initResult.put("adn_sdk_version", adLoadConfig.getAdapter().getSDKVersionInfo());
              initResult.put("adapter_version", adLoadConfig.getAdapter().getAdapterVersion());
            }
            initResult.put("error_code", adLoadConfig.getPriority());
            initResult.put("error_message", adLoadConfig.getPlacementId());
            initResult.put("status", "0");
          } catch (JSONException jsonException) {
            jsonException.printStackTrace();
          }
          jsonArray.put(initResult);
          //未初始化的adn
        } else if (adLoadConfig.getRetryCount() == 1) {
          JSONObject adnNoInitResult = new JSONObject();
          try {
            adnNoInitResult.put("adn", adnName);
            adnNoInitResult.put("error_code", adLoadConfig.getPriority());
            adnNoInitResult.put("error_message", adLoadConfig.getPlacementId());
            adnNoInitResult.put("status", "0");
          } catch (JSONException jsonException) {
            jsonException.printStackTrace();
          }
          jsonArray.put(adnNoInitResult);
        }
      }
      AdEventReporter.reportEvent(MediationLogger.INIT_EVENT, jsonArray.toString());
    }
  }

}
