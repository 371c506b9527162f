package androidx.media3.exoplayer.rtsp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.google.common.collect.ImmutableMap;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dispatch.WeatherNowUpdater;
import streaming.SdpParser;
import streaming.StreamRequest;
import streaming.StreamResponse;
import streaming.TrackTiming;

/**
 * Stand-in for media3-exoplayer-rtsp's RtspClient (that module is not in the build), under the
 * minified name WeatherNowUpdater 7 uses: the control connection of an RTSP session. start connects
 * (off the main thread) and sends OPTIONS; the reader thread hands each message to the main thread,
 * where WeatherNowUpdater 7 handles it through the message listener s: DESCRIBE after OPTIONS,
 * SETUP of each track of the description (interleaved over this TCP connection), then PLAY; a 401
 * is answered once with the address's credentials. What the session learns and its failures go to
 * the session listener a.
 */
public final class d_2 implements Closeable {
    public final f_2.b_2 a;
    public final String c;
    // Tracks still to set up, in order.
    public final ArrayDeque<Uri> f = new ArrayDeque<>();
    // Requests sent and not answered yet, by CSeq.
    public final SparseArray<StreamRequest> g = new SparseArray<>();
    public final c_2 h = new c_2(this);
    public Uri i;
    public final a_2 j = new a_2(this);
    public h_2.c_2 k;
    public String l;
    public long m = 60000;
    // The keep-alive task, set once the session plays.
    public Runnable n;
    public h_2.a_2 o;
    // -1 unset, 0 setting up, 1 ready, 2 playing.
    public int p = -1;
    public int q;
    public boolean r;
    public final b_2 s = new b_2(this);
    final Handler main = new Handler(Looper.getMainLooper());

    public d_2(f_2.b_2 listener, String userAgent, Uri uri) {
        a = listener;
        c = userAgent;
        k = h_2.g(uri);
        i = h_2.i(uri);
    }

    public void start() throws IOException {
        j.open(new Socket(i.getHost(), i.getPort() > 0 ? i.getPort() : 554));
        h.c(h.a(4, l, ImmutableMap.of(), i));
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

    @Override
    public void close() {
        if (n != null) {
            main.removeCallbacks(n);
        }
        if (l != null) {
            h.c(h.a(12, l, ImmutableMap.of(), i));
        }
        p = -1;
        j.close();
    }

    public static void b(d_2 client, Throwable error) {
        client.a.c(String.valueOf(error.getMessage()), error);
    }

    public static void c(d_2 client, List<String> lines) {
        Log.d("RtspClient", String.join("\n", lines));
    }

    // Handles the answers WeatherNowUpdater 7 hands on.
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

        // PLAY answered: the session plays, and OPTIONS keeps it alive at half its timeout.
        public void c(StreamResponse response) {
            d_2 client = this$0;
            client.p = 2;
            if (client.n == null) {
                client.n = new Runnable() {
                    @Override
                    public void run() {
                        if (client.p == 2) {
                            client.h.c(client.h.a(4, client.l, ImmutableMap.of(), client.i));
                            client.main.postDelayed(this, client.m / 2);
                        }
                    }
                };
                client.main.postDelayed(client.n, client.m / 2);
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

    // The TCP connection: messages are written on a writer thread and read on a reader thread;
    // interleaved media frames ("$", channel, length) go to the session listener.
    public static final class a_2 implements Closeable {
        private final d_2 client;
        private final ExecutorService writer = Executors.newSingleThreadExecutor();
        private volatile Socket socket;
        private volatile boolean closed;

        a_2(d_2 client) {
            this.client = client;
        }

        void open(Socket socket) throws IOException {
            this.socket = socket;
            InputStream input = new BufferedInputStream(socket.getInputStream());
            Thread reader = new Thread(() -> read(input), "RtspReader");
            reader.setDaemon(true);
            reader.start();
        }

        public void c(List<String> lines) {
            byte[] data = String.join(h_2.h, lines).getBytes(StandardCharsets.UTF_8);
            writer.execute(() -> {
                try {
                    OutputStream output = socket.getOutputStream();
                    output.write(data);
                    output.flush();
                } catch (IOException | RuntimeException e) {
                    if (!closed) {
                        client.main.post(() -> d_2.b(client, e));
                    }
                }
            });
        }

        @Override
        public void close() {
            closed = true;
            writer.execute(() -> {
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException ignored) {
                }
            });
            writer.shutdown();
        }

        private void read(InputStream input) {
            try {
                while (!closed) {
                    input.mark(1);
                    int first = input.read();
                    if (first == -1) {
                        return;
                    }
                    if (first == '$') {
                        int channel = input.read();
                        int length = (input.read() << 8) | input.read();
                        client.a.d(channel, readFully(input, length));
                        continue;
                    }
                    input.reset();
                    List<String> lines = new ArrayList<>();
                    int contentLength = 0;
                    String line;
                    while ((line = readLine(input)) != null && !line.isEmpty()) {
                        lines.add(line);
                        if (line.toLowerCase().startsWith("content-length:")) {
                            contentLength = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    if (line == null) {
                        return;
                    }
                    lines.add("");
                    if (contentLength > 0) {
                        String body = new String(readFully(input, contentLength), StandardCharsets.UTF_8);
                        lines.addAll(Arrays.asList(body.split("\r?\n")));
                    }
                    client.main.post(new WeatherNowUpdater(client.s, lines, 7));
                }
            } catch (IOException | RuntimeException e) {
                if (!closed) {
                    client.main.post(() -> d_2.b(client, e));
                }
            }
        }

        private static String readLine(InputStream input) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int value;
            while ((value = input.read()) != -1 && value != '\n') {
                if (value != '\r') {
                    line.write(value);
                }
            }
            return value == -1 && line.size() == 0 ? null : line.toString("UTF-8");
        }

        private static byte[] readFully(InputStream input, int length) throws IOException {
            byte[] data = new byte[length];
            int read = 0;
            while (read < length) {
                int count = input.read(data, read, length - read);
                if (count == -1) {
                    throw new IOException("Connection closed");
                }
                read += count;
            }
            return data;
        }
    }
}
