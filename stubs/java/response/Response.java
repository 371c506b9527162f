package response;

/**
 * Stand-in for OkGo's response model (OkGo is not served): the body, or the error that ended the
 * request.
 */
public final class Response<T> {
    public T body;
    public Throwable error;
}
