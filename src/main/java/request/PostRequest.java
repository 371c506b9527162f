/*
 * Turns the shared options into an OkHttp POST carrying the given body, with url used as-is rather
 * than merged with urlParams.
 */
package request;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;

import base.PostBase;

import util.Utils;

public final class PostRequest<T> extends PostBase<T, PostRequest<T>> {
    @Override
    public final Request build(RequestBody requestBody) {
        try {
            // 设置Content-Length头
            this.addHeader("Content-Length", String.valueOf(requestBody.contentLength()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Request.Builder builder = new Request.Builder();
        Utils.appendHeaders(builder, this.headers);
        Request request=builder
                .post(requestBody)
                .url(this.url)
                .tag(this.tag)
                .build();
        return request;
    }

    public PostRequest(String url) {
        super(url);
    }
}
