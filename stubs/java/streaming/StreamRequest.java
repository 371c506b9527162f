package streaming;

import android.net.Uri;

import androidx.media3.exoplayer.rtsp.e_2;

// Stand-in for media3-exoplayer-rtsp's RtspRequest (that module is not in the build): an RTSP
// request, its method (h_2.j names it), address, headers and body.
public final class StreamRequest {
    public final Uri uri;
    public final int method;
    public final e_2 headers;
    public final String body;

    public StreamRequest(Uri uri, int method, e_2 headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
