/*
 * Turns the shared request options into an OkHttp GET: url is rebuilt from baseUrl and
 * options.urlParams, headers are copied and the tag attached; the body argument is ignored.
 */
package request;

import okhttp3.Request;
import okhttp3.RequestBody;

import base.GetBase;

import util.Utils;

public final class GetRequest<T> extends GetBase<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }
    @Override
    public final Request build(RequestBody requestBody) {
        this.url = Utils.createUrl(this.baseUrl, this.options.urlParams);
        Request.Builder builder = new Request.Builder();
        Utils.appendHeaders(builder, this.headers);
        return builder.get().url(this.url).tag(this.tag).build();
    }
}
