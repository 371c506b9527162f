package streaming;

import androidx.media3.exoplayer.rtsp.e_2;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for media3-exoplayer-rtsp's RtspDescribeResponse / RtspPlayResponse (that module is
 * not in the build).
 * What an RTSP answer carried: a DESCRIBE answer its headers and session description, a PLAY
 * answer the played range and each track's first RTP sequence and time.
 */
public final class StreamResponse {
    public final e_2 headers;
    public final SdpParser.Description description;
    public final SessionTiming timing;
    public final List<TrackTiming> trackTimings;

    public StreamResponse(e_2 headers, SdpParser.Description description) {
        this.headers = headers;
        this.description = description;
        this.timing = SessionTiming.DEFAULT;
        this.trackTimings = Collections.emptyList();
    }

    public StreamResponse(SessionTiming timing, List<TrackTiming> trackTimings) {
        this.headers = null;
        this.description = null;
        this.timing = timing;
        this.trackTimings = trackTimings;
    }
}
