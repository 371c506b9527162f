package streaming;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.media3.common.ParserException;

/**
 * Stand-in for media3-exoplayer-rtsp's RtspSessionTiming (that module is not in the build).
 * The played range of an RTSP session from a Range header in normal play time, e.g.
 * "npt=10.5-60" or "npt=now-" (an open end is -1). Times in ms.
 */
public final class SessionTiming {
    /**
     * An open end is -1 here; media3 uses C.TIME_UNSET.
     */
    public static final SessionTiming DEFAULT = new SessionTiming(0, -1);
    private static final Pattern NPT = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startMs;
    public final long stopMs;

    public SessionTiming(long startMs, long stopMs) {
        this.startMs = startMs;
        this.stopMs = stopMs;
    }

    public static SessionTiming parse(String range) throws ParserException {
        Matcher matcher = NPT.matcher(range);
        if (!matcher.matches()) {
            throw ParserException.createForMalformedContainer(range, null);
        }
        try {
            String start = matcher.group(1);
            long startMs = "now".equals(start) ? 0 : (long) (Double.parseDouble(start) * 1000);
            String stop = matcher.group(2);
            long stopMs = stop == null ? -1 : (long) (Double.parseDouble(stop) * 1000);
            if (stopMs != -1 && stopMs < startMs) {
                throw ParserException.createForMalformedContainer(range, null);
            }
            return new SessionTiming(startMs, stopMs);
        } catch (NumberFormatException e) {
            throw ParserException.createForMalformedContainer(range, e);
        }
    }
}
