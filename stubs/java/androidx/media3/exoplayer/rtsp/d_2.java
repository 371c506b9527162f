package androidx.media3.exoplayer.rtsp;

import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import streaming.SdpParser;
import streaming.StreamRequest;
import streaming.StreamResponse;
import streaming.TrackTiming;

/**
 * Stand-in for media3-exoplayer-rtsp's RtspClient (that module is not in the build), under the
 * minified name ArgumentDispatchRunnable 7 uses: the control side of an RTSP session. ArgumentDispatchRunnable 7
 * handles each message received through the message listener b_2: DESCRIBE after OPTIONS, SETUP of
 * each track of the description (interleaved over TCP), then PLAY; a 401 is answered once with the
 * address's credentials. Requests go to the connection j, which keeps what it is sent. What the
 * session learns and its failures go to the session listener a.
 */
public final class d_2 {
    public final f_2.b_2 a;
    public final String c;
    // Tracks still to set up, in order.
    public final ArrayDeque<Uri> f = new ArrayDeque<>();
    // Requests sent and not answered yet, by CSeq.
    public final SparseArray<StreamRequest> g = new SparseArray<>();
    public final c_2 h = new c_2(this);
    public Uri i;
    public final a_2 j = new a_2();
    public h_2.c_2 k;
    public String l;
    public long m = 60000;
    // The keep-alive task (OPTIONS), set once the session plays.
    public Runnable n;
    public h_2.a_2 o;
    // -1 unset, 0 setting up, 1 ready, 2 playing.
    public int p = -1;
    public int q;
    public boolean r;

    public d_2(f_2.b_2 listener, String userAgent, Uri uri) {
        a = listener;
        c = userAgent;
        k = h_2.g(uri);
        i = h_2.i(uri);
    }

    // The next track's SETUP, or PLAY from the start once every track is set up.
    public void g() {
        Uri track = f.poll();
        if (track == null) {
            h.c(h.a(6, l, ImmutableMap.of("Range", "npt=0.000-"), i));
            return;
        }
        p = 0;
        String transport = "RTP/AVP/TCP;unicast;interleaved=" + q + "-" + (q + 1);
        q += 2;
        h.c(h.a(10, l, ImmutableMap.of("Transport", transport), track));
    }

    public static void b(d_2 client, Throwable error) {
        client.a.c(String.valueOf(error.getMessage()), error);
    }

    public static void c(d_2 client, List<String> lines) {
        Log.d("RtspClient", String.join("\n", lines));
    }

    // Handles the answers ArgumentDispatchRunnable 7 hands on.
    public static final class b_2 {
        public final d_2 this$0;

        b_2(d_2 client) {
            this$0 = client;
        }

        // DESCRIBE answered: the tracks of the description are set up in turn.
        public void a(StreamResponse response) {
            d_2 client = this$0;
            String base = response.headers.b("Content-Base");
            Uri baseUri = base == null ? client.i : Uri.parse(base);
            for (SdpParser.Media media : response.description.media) {
                String control = media.attributes.get("control");
                client.f.add(control == null || control.equals("*") ? baseUri : TrackTiming.resolve(control, baseUri));
            }
            client.a.a(response.description);
            if (client.f.isEmpty()) {
                d_2.b(client, new RtspMediaSource.c_2("No playable track."));
                return;
            }
            client.g();
        }

        // PAUSE answered: the session is ready to play again.
        public void b() {
            this$0.p = 1;
        }

        // PLAY answered: the session plays, and OPTIONS is its keep-alive.
        public void c(StreamResponse response) {
            d_2 client = this$0;
            client.p = 2;
            if (client.n == null) {
                client.n = () -> client.h.c(client.h.a(4, client.l, ImmutableMap.of(), client.i));
            }
            client.a.b(response.timing, response.trackTimings);
        }
    }

    // Builds and sends requests; a is the next CSeq.
    public static final class c_2 {
        public final d_2 this$0;
        public int a;
        private StreamRequest last;

        c_2(d_2 client) {
            this$0 = client;
        }

        public StreamRequest a(int method, String sessionId, Map<String, String> headers, Uri uri) {
            d_2 client = this$0;
            e_2.a_2 builder = new e_2.a_2(client.c, sessionId, a++);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.c(header.getKey(), header.getValue());
            }
            if (client.o != null && client.k != null) {
                builder.c("Authorization", client.o.header(client.k, uri, method));
            }
            return new StreamRequest(uri, method, new e_2(builder), "");
        }

        public void c(StreamRequest request) {
            this$0.g.put(Integer.parseInt(request.headers.b("CSeq")), request);
            List<String> lines = h_2.k(request);
            d_2.c(this$0, lines);
            this$0.j.c(lines);
            last = request;
        }

        // Sends the last request again with a new CSeq (after a 401: now with credentials).
        public void b() {
            StreamRequest request = last;
            if (request == null) {
                return;
            }
            Map<String, String> extra = new LinkedHashMap<>();
            for (String name : request.headers.a.keySet()) {
                if (!Arrays.asList("CSeq", "User-Agent", "Session", "Authorization").contains(name)) {
                    extra.put(name, request.headers.b(name));
                }
            }
            c(a(request.method, this$0.l, extra, request.uri));
        }
    }

    // The control connection: there is no socket here, so it keeps each message it is sent.
    public static final class a_2 {
        public final List<List<String>> sent = new ArrayList<>();

        public void c(List<String> lines) {
            sent.add(lines);
        }
    }
}
