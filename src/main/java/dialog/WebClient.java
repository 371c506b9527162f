package dialog;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links a notice page opens inside the dialog's web view.
 */
public final class WebClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Every link loads in the same view, and returning true keeps other apps from opening it.
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
