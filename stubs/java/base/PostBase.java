package base;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's body request base (OkGo is not served): parameters go in a form body.
 */
public abstract class PostBase<T, R extends PostBase<T, R>> extends RequestBase<T, R> {
    public PostBase(String url) {
        super(url);
    }

    @Override
    public RequestBody body() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : options.urlParams.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return form.build();
    }
}
