package androidx.media3.exoplayer.rtsp;

import java.io.IOException;

/**
 * Stand-in for media3-exoplayer-rtsp's RtspMediaSource exceptions (that module is not in the
 * build): c_2 (RtspPlaybackException) is a failed RTSP exchange, d_2
 * (RtspUdpUnsupportedTransportException) a server that refused UDP transport for a track.
 */
public final class RtspMediaSource {
    public static class c_2 extends IOException {
        public c_2(String message) {
            super(message);
        }

        public c_2(Throwable cause) {
            super(cause);
        }

        public c_2(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static final class d_2 extends c_2 {
        public d_2(String message) {
            super(message);
        }
    }
}
