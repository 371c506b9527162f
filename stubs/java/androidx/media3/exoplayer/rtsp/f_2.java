package androidx.media3.exoplayer.rtsp;

import java.io.IOException;
import java.util.List;

import streaming.SdpParser;
import streaming.SessionTiming;
import streaming.TrackTiming;

/**
 * Stand-in for media3-exoplayer-rtsp's RtspMediaPeriod side of the client (that module is not in
 * the build): its session listener b_2, which keeps the description, the played range, the track
 * timings and a failure the control client d_2 reports.
 */
public final class f_2 {
    // What the control client tells the session.
    public static final class b_2 {
        public SdpParser.Description description;
        public SessionTiming timing;
        public List<TrackTiming> trackTimings;
        public IOException error;

        // Describing or setting up the session failed.
        public void c(String message, Throwable cause) {
            error = new RtspMediaSource.c_2(message, cause);
        }

        public void a(SdpParser.Description description) {
            this.description = description;
        }

        public void b(SessionTiming timing, List<TrackTiming> trackTimings) {
            this.timing = timing;
            this.trackTimings = trackTimings;
        }
    }
}
