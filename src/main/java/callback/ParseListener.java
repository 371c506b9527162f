package callback;

import java.util.Map;

// Receives what a parse job (app.media.ParseRequest) found, on the main thread.
public interface ParseListener {
    // headers to send with the address, the playable address, and the source it came from.
    void onResult(Map<String, String> headers, String url, String flag);

    /**
     * Carries no details; it only tells that the job gave no result.
     */
    void onError();
}
