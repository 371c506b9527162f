package util;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stand-in for OkGo's HttpUtils (OkGo is not served): URL parameters and headers onto a request.
 */
public final class Utils {
    public static String createUrl(String url, Map<String, List<String>> params) {
        HttpUrl base = HttpUrl.parse(url);
        // An unparsable URL loses the parameters here; OkGo appends them regardless.
        if (base == null || params.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build().toString();
    }

    public static void appendHeaders(Request.Builder builder, Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
    }
}
