package androidx.media3.exoplayer.rtsp;

import android.net.Uri;
import android.util.Base64;

import com.google.common.collect.ImmutableList;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.media3.common.ParserException;
import streaming.StreamRequest;

/**
 * Stand-in for media3-exoplayer-rtsp's RtspMessageUtil (that module is not in the build): the
 * request and status line patterns, method names and numbers, the Public, Session and
 * WWW-Authenticate headers, user info of an address, and the lines of a request.
 */
public final class h_2 {
    public static final Pattern a = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final String h = "\r\n";
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern PARAMETER = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    // Index = the method number used by requests (0: unset).
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    // A Session header: the session id and its timeout in ms (60 s when not given).
    public static final class b_2 {
        public final String a;
        public final long b;

        public b_2(String id, long timeoutMs) {
            a = id;
            b = timeoutMs;
        }
    }

    // The user name and password of an address's user info.
    public static final class c_2 {
        public final String a;
        public final String b;

        public c_2(String username, String password) {
            a = username;
            b = password;
        }
    }

    // What a WWW-Authenticate header asks for: a is 1 for Basic, 2 for Digest.
    public static final class a_2 {
        public final int a;
        public final String realm;
        public final String nonce;
        public final String opaque;

        public a_2(int mechanism, String realm, String nonce, String opaque) {
            a = mechanism;
            this.realm = realm;
            this.nonce = nonce;
            this.opaque = opaque;
        }

        // The Authorization header answering this challenge for a request.
        public String header(c_2 user, Uri uri, int method) {
            if (a == 1) {
                byte[] pair = (user.a + ":" + user.b).getBytes(StandardCharsets.UTF_8);
                return "Basic " + Base64.encodeToString(pair, Base64.NO_WRAP);
            }
            String response = md5(md5(user.a + ":" + realm + ":" + user.b) + ":" + nonce + ":" + md5(j(method) + ":" + uri));
            String header = "Digest username=\"" + user.a + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                    + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
            return opaque == null ? header : header + ", opaque=\"" + opaque + "\"";
        }

        private static String md5(String text) {
            try {
                StringBuilder hex = new StringBuilder();
                for (byte value : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02x", value));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static int d(String method) {
        for (int i = 1; i < METHODS.length; i++) {
            if (METHODS[i].equals(method)) {
                return i;
            }
        }
        throw new IllegalArgumentException(method);
    }

    // The methods a Public header lists; none when it's absent.
    public static List<Integer> e(String publicHeader) {
        List<Integer> methods = new ArrayList<>();
        if (publicHeader == null) {
            return methods;
        }
        for (String method : publicHeader.split(",\\s?")) {
            methods.add(d(method.trim()));
        }
        return methods;
    }

    public static b_2 f(String session) throws ParserException {
        Matcher matcher = SESSION.matcher(session);
        if (!matcher.matches()) {
            throw ParserException.createForMalformedContainer(session, null);
        }
        String timeout = matcher.group(2);
        try {
            return new b_2(matcher.group(1), timeout == null ? 60000 : Integer.parseInt(timeout) * 1000L);
        } catch (NumberFormatException e) {
            throw ParserException.createForMalformedContainer(session, e);
        }
    }

    // "user:password@" of rtsp://user:password@host/..., null without user info.
    public static c_2 g(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null || !info.contains(":")) {
            return null;
        }
        int colon = info.indexOf(':');
        return new c_2(info.substring(0, colon), info.substring(colon + 1));
    }

    public static a_2 h(String header) throws ParserException {
        String trimmed = header.trim();
        int mechanism = trimmed.startsWith("Digest") ? 2 : trimmed.startsWith("Basic") ? 1 : 0;
        Map<String, String> parameters = new HashMap<>();
        Matcher matcher = PARAMETER.matcher(trimmed);
        while (matcher.find()) {
            parameters.put(matcher.group(1), matcher.group(2));
        }
        String realm = parameters.get("realm");
        if (mechanism == 0 || realm == null || (mechanism == 2 && parameters.get("nonce") == null)) {
            throw ParserException.createForMalformedContainer("Invalid WWW-Authenticate header " + header, null);
        }
        return new a_2(mechanism, realm, parameters.get("nonce"), parameters.get("opaque"));
    }

    public static Uri i(Uri uri) {
        if (uri.getUserInfo() == null) {
            return uri;
        }
        String authority = uri.getEncodedAuthority();
        return uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
    }

    public static String j(int method) {
        if (method <= 0 || method >= METHODS.length) {
            throw new IllegalStateException();
        }
        return METHODS[method];
    }

    // The lines of a request as sent: request line, headers, an empty line, then the body.
    public static ImmutableList<String> k(StreamRequest request) {
        ImmutableList.Builder<String> lines = new ImmutableList.Builder<>();
        lines.add(j(request.method) + " " + request.uri + " RTSP/1.0");
        for (Map.Entry<String, String> header : request.headers.a.entries()) {
            lines.add(header.getKey() + ": " + header.getValue());
        }
        lines.add("");
        lines.add(request.body);
        return lines.build();
    }
}
