package server;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;

import app.media.FileUtil;
import fi.iki.elonen.NanoHTTPD;
import util.LinkParser;

/**
 * The app's local web server (NanoHTTPD) that phones on the same network open from the push
 * screen's QR code: its page sends a link to play on the TV. It starts on first use, on port 9978
 * or the next free one.
 */
public final class Server {
    /**
     * The instance is built when Holder is first used.
     */
    public static final class Holder {
        public static final Server INSTANCE = new Server();
    }

    private NanoHTTPD http;

    private static final class Http extends NanoHTTPD {
        Http(int port) {
            super(port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            // /file/TV/<name>: a file the user put in the TV folder of the shared storage.
            String uri = session.getUri();
            // "/file/" is six characters, so "/file/TV/a.mp4" becomes "TV/a.mp4" under the shared
            // storage.
            if (uri.startsWith("/file/")) {
                File file = new File(Environment.getExternalStorageDirectory(), uri.substring(6));
                // The separator is appended so a sibling folder whose name only starts like the
                // root's, such as TV2 beside TV, does not pass.
                try {
                    // Only files in the TV folder: ".." cannot climb out of it.
                    if (file.isFile() && file.getCanonicalPath().startsWith(FileUtil.getRootDir().getCanonicalPath() + File.separator)) {
                        return newFixedLengthResponse(Response.Status.OK, "application/octet-stream", new FileInputStream(file), file.length());
                    }
                } catch (IOException e) {
                    // A failed check or open is answered with 404, like a missing file.
                    e.printStackTrace();
                }
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not Found");
            }
            // /push: the link sent from the page's field plays on the TV, as the push screen's
            // clipboard push does; the page is shown again.
            if (uri.equals("/push")) {
                try {
                    // Fields of a POST form reach getParms only after parseBody reads the body; a
                    // failure is logged and the page still shows.
                    session.parseBody(new HashMap<>());
                } catch (IOException | ResponseException e) {
                    e.printStackTrace();
                }
                String text = session.getParms().get("url");
                // push opens an activity, so it runs on the main thread, not on the server's.
                if (!TextUtils.isEmpty(text)) App.postToMain(() -> push(LinkParser.parse(text)));
            }
            // A missing tab prints as empty.
            String tab = session.getParms().get("tab");
            return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8",
                    "<html><body><h1>TV</h1><p>tab " + (tab == null ? "" : tab) + "</p>"
                            + "<form method=\"post\" action=\"/push\"><input name=\"url\"><button>推送</button></form></body></html>");
        }
    }

    // The screen in front opens the video screen with the link.
    private static void push(String url) {
        Activity activity = App.instance.currentActivity;
        if (activity != null) VideoActivity.start(activity, url, false);
    }

    /**
     * synchronized so concurrent callers can't start two servers; once http is set, the loop is
     * skipped and the running port is returned.
     */
    public synchronized int start() {
        // Tries ports 9978 to 9998 in turn, stopping at the first that binds.
        for (int port = 9978; http == null && port < 9999; port++) {
            try {
                Http server = new Http(port);
                // true makes the server thread a daemon.
                server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                // Set only after start succeeds, so a busy port leaves http null and the loop goes
                // on.
                http = server;
            } catch (IOException busy) {
                // the next port
            }
        }
        return http.getListeningPort();
    }

    // "http://host:port/": the loopback address when local, else the device's network address.
    public String getAddress(boolean local) {
        int port = start();
        return "http://" + (local ? "127.0.0.1" : networkAddress()) + ":" + port + "/";
    }

    public String getAddress(String path) {
        return getAddress(true) + path;
    }

    // The web page, opened on the given tab.
    public String getUrl(int tab) {
        return getAddress(false) + "?tab=" + tab;
    }

    // The first IPv4 address of a network interface that is up and not loopback.
    private static String networkAddress() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!face.isUp() || face.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Loopback when no interface qualifies or listing them fails.
        return "127.0.0.1";
    }
}
