/* Stand-in for a renamed Google Mobile Ads internal, which the copied code in app/billing/flow is written against. */
package adsinternal;

public class AdWebView implements EventDispatcher {
    @Override
    public void dispatchEvent(String name, java.util.Map params) {
    }

    public void sendMessage(String name, org.json.JSONObject message) {
    }
}
