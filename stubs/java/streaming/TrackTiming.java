package streaming;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import androidx.media3.common.ParserException;

/**
 * Stand-in for media3-exoplayer-rtsp's RtspTrackTiming (that module is not in the build).
 * One track's entry of an RTP-Info header ("url=...;seq=...;rtptime=..."): its address (relative
 * ones against the session's), the first RTP sequence number and RTP time (-1 when not given).
 */
public final class TrackTiming {
    public final Uri uri;
    public final int sequenceNumber;
    public final long rtpTime;

    public TrackTiming(Uri uri, int sequenceNumber, long rtpTime) {
        this.uri = uri;
        this.sequenceNumber = sequenceNumber;
        this.rtpTime = rtpTime;
    }

    public static ImmutableList<TrackTiming> parseList(String rtpInfo, Uri sessionUri) throws ParserException {
        ImmutableList.Builder<TrackTiming> list = new ImmutableList.Builder<>();
        for (String entry : rtpInfo.split(",")) {
            Uri uri = null;
            int sequence = -1;
            // A value not given stays -1 here; media3 uses C.TIME_UNSET for the RTP time.
            long rtpTime = -1;
            try {
                for (String attribute : entry.trim().split(";")) {
                    int equals = attribute.indexOf('=');
                    if (equals <= 0) {
                        throw ParserException.createForMalformedContainer(attribute, null);
                    }
                    String name = attribute.substring(0, equals).trim();
                    String value = attribute.substring(equals + 1).trim();
                    switch (name) {
                        case "url":
                            uri = resolve(value, sessionUri);
                            break;
                        case "seq":
                            sequence = Integer.parseInt(value);
                            break;
                        case "rtptime":
                            rtpTime = Long.parseLong(value);
                            break;
                        default:
                            throw ParserException.createForMalformedContainer(name, null);
                    }
                }
            } catch (NumberFormatException e) {
                throw ParserException.createForMalformedContainer(entry, e);
            }
            if (uri == null || uri.getScheme() == null || (sequence == -1 && rtpTime == -1)) {
                throw ParserException.createForMalformedContainer(entry, null);
            }
            list.add(new TrackTiming(uri, sequence, rtpTime));
        }
        return list.build();
    }

    // An absolute address stays; a relative one is taken under the session's path.
    public static Uri resolve(String url, Uri base) {
        if (url.contains("://")) {
            return Uri.parse(url);
        }
        String prefix = base.toString();
        return Uri.parse(prefix.endsWith("/") ? prefix + url : prefix + "/" + url);
    }
}
