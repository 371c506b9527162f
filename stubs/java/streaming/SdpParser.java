package streaming;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.media3.common.ParserException;

/**
 * Stand-in for media3-exoplayer-rtsp's SessionDescriptionParser / SessionDescription (that
 * module is not in the build).
 * The session description (SDP) of a DESCRIBE answer: session attributes and, for each "m=" line,
 * a media with its type, port, format and attributes ("a=control:" is the track's address).
 */
public final class SdpParser {
    public static final class Media {
        public final String type;
        public final int port;
        public final String format;
        public final Map<String, String> attributes = new LinkedHashMap<>();

        Media(String type, int port, String format) {
            this.type = type;
            this.port = port;
            this.format = format;
        }
    }

    public static final class Description {
        public final Map<String, String> values = new LinkedHashMap<>();
        public final Map<String, String> attributes = new LinkedHashMap<>();
        public final List<Media> media = new ArrayList<>();
    }

    public static Description parse(String sdp) throws ParserException {
        Description description = new Description();
        Media current = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw ParserException.createForMalformedContainer("Malformed SDP line: " + line, null);
            }
            String type = line.substring(0, 1);
            String value = line.substring(2);
            if (type.equals("m")) {
                String[] parts = value.split(" ");
                if (parts.length < 4) {
                    throw ParserException.createForMalformedContainer("Malformed SDP media line: " + line, null);
                }
                try {
                    current = new Media(parts[0], Integer.parseInt(parts[1].split("/")[0]), parts[2] + " " + parts[3]);
                } catch (NumberFormatException e) {
                    throw ParserException.createForMalformedContainer("Malformed SDP media line: " + line, e);
                }
                description.media.add(current);
            } else if (type.equals("a")) {
                int colon = value.indexOf(':');
                String name = colon < 0 ? value : value.substring(0, colon);
                String attribute = colon < 0 ? "" : value.substring(colon + 1);
                (current == null ? description.attributes : current.attributes).put(name, attribute);
            } else if (current == null) {
                description.values.put(type, value);
            }
        }
        if (!description.values.containsKey("v")) {
            throw ParserException.createForMalformedContainer("SDP without version", null);
        }
        return description;
    }
}
