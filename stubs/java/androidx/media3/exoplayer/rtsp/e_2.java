package androidx.media3.exoplayer.rtsp;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

/**
 * Stand-in for media3-exoplayer-rtsp's RtspHeaders (that module is not in the build): the headers
 * of an RTSP message, names kept in their standard spelling whatever case they came in, each with
 * its values in order.
 */
public final class e_2 {
    private static final String[] NAMES = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize",
            "Cache-Control", "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length",
            "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate",
            "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed",
            "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"};

    public final ImmutableListMultimap<String, String> a;

    public e_2(a_2 builder) {
        a = builder.a.build();
    }

    // The last value of a header, null when it's absent.
    public String b(String name) {
        ImmutableList<String> values = a.get(a(name));
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    // The standard spelling of a header name; unknown names stay as they are.
    public static String a(String name) {
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }

    public static final class a_2 {
        final ImmutableListMultimap.Builder<String, String> a = ImmutableListMultimap.builder();

        public a_2() {
        }

        // The headers every request of a client carries.
        public a_2(String userAgent, String sessionId, int cseq) {
            c("User-Agent", userAgent);
            c("CSeq", String.valueOf(cseq));
            if (sessionId != null) {
                c("Session", sessionId);
            }
        }

        public a_2 c(String name, String value) {
            a.put(e_2.a(name.trim()), value.trim());
            return this;
        }

        // "Name: value" lines; a line without a colon is skipped.
        public a_2 b(List<String> lines) {
            for (String line : lines) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    c(line.substring(0, colon), line.substring(colon + 1));
                }
            }
            return this;
        }
    }
}
