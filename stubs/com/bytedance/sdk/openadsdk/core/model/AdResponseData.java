// Stand-in for the Pangle SDK's parsed ad server response; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.core.model;

import java.util.List;

public class AdResponseData {

    private List<AdMeta> metas;

    public List<AdMeta> getMetas() {
        return metas;
    }
}
