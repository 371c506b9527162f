package androidx.media3.exoplayer.rtsp;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import streaming.SdpParser;
import streaming.SessionTiming;
import streaming.TrackTiming;

/**
 * Stand-in for media3-exoplayer-rtsp's RtspMediaPeriod side of the client (that module is not in
 * the build): an RTSP session as a player prepares it. start opens the control connection on its
 * own thread; the description, the played range, the track timings, the interleaved media bytes
 * received per channel and a failure are kept here for the player to read.
 */
public final class f_2 {
    public final d_2 client;
    public final b_2 listener = new b_2(this);
    public final Map<Integer, Long> received = new ConcurrentHashMap<>();
    public volatile SdpParser.Description description;
    public volatile SessionTiming timing;
    public volatile List<TrackTiming> trackTimings;
    public volatile IOException error;

    public f_2(Uri uri, String userAgent) {
        client = new d_2(listener, userAgent, uri);
    }

    public void start() {
        new Thread(() -> {
            try {
                client.start();
            } catch (IOException e) {
                listener.c(e.getMessage(), e);
            }
        }, "RtspSession").start();
    }

    public boolean isPlaying() {
        return client.p == 2;
    }

    public void release() {
        client.close();
    }

    // What the control client tells the session.
    public static final class b_2 {
        private final f_2 session;

        b_2(f_2 session) {
            this.session = session;
        }

        // Describing or setting up the session failed.
        public void c(String message, Throwable cause) {
            session.error = new RtspMediaSource.c_2(message, cause);
        }

        public void a(SdpParser.Description description) {
            session.description = description;
        }

        public void b(SessionTiming timing, List<TrackTiming> trackTimings) {
            session.timing = timing;
            session.trackTimings = trackTimings;
        }

        public void d(int channel, byte[] data) {
            session.received.merge(channel, (long) data.length, Long::sum);
        }
    }
}
