package base;

/**
 * Stand-in for OkGo's GET request base (OkGo is not served): parameters go in the URL.
 */
public abstract class GetBase<T, R extends GetBase<T, R>> extends RequestBase<T, R> {
    public GetBase(String url) {
        super(url);
    }
}
