/*
 * Runnable that selects the web engine from configuration, creates a CustomWebView, starts it with
 * the stored request data and adds it to the owner's views list.
 */
package app.media2;

import app.config.AppConfig;
import app.media.ParseRequest;
import app.web.CustomWebView;

import com.ixtevex.android.tv.App;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.Map;

public final class WebViewSetupTask implements Runnable {
    public final ParseRequest owner;
    public final String url;
    public final String referer;
    public final Map headers;
    public final String playUrl;
    public final String label;


    @Override
    public final void run() {
        ParseRequest owner = this.owner;
        String url = this.url;
        String referer = this.referer;
        Map headers = this.headers;
        String playUrl = this.playUrl;
        String label = this.label;
        ArrayList<CustomWebView> results = owner.views;
        // Setting 0 forces the system WebView. Any other value lifts that forcing in QbSdk.
        if (AppConfig.getWebViewType() == 0) {
            QbSdk.forceSysWebView();
        } else {
            QbSdk.unForceSysWebView();
        }
        // The engine choice above is made before this constructor runs.
        CustomWebView webView = new CustomWebView(App.instance);
        webView.start(url, referer, headers, playUrl, label, owner, !playUrl.contains("player/?url="));
        // The view joins the owner's shared list only after start has returned.
        results.add(webView);
    }

    public WebViewSetupTask(ParseRequest owner, String url, String referer, Map headers, String playUrl, String label) {
        this.owner = owner;
        this.url = url;
        this.referer = referer;
        this.headers = headers;
        this.playUrl = playUrl;
        this.label = label;
    }
}
