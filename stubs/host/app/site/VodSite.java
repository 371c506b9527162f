package app.site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import config.SiteConfig;

/**
 * Stand-in for a video site of the config (a CMS "provide/vod" API): a local HTTP server on
 * 127.0.0.1 (port from the setting "site.port", default 18966) answering /api?ac=detail&ids=...,
 * /api?wd=word and /api (its home list) from its own table, with the videos' media (/media/N.wav, a minute of PCM sent at about five
 * times its playing rate, as a slow server would), posters
 * (/pic/N.png) and danmaku (/danmu/N.xml). configure() puts it in SiteConfig as the site "vod".
 */
public final class VodSite {
    private static HttpServer server;
    private static String base;

    public static synchronized String start() throws IOException {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("site.port", 18966)), 0);
            } catch (java.net.BindException e) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // taken: any free port
            }
            server.createContext("/", VodSite::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return base;
    }

    public static void configure() throws IOException {
        String url = start();
        SiteConfig.Holder.INSTANCE.load(1, "{\"sites\":[{\"key\":\"vod\",\"name\":\"本地片库\",\"api\":\"" + url + "/api\"}]}");
        config.AppConfig.put("danmu_api", url + "/danmu/"); // its danmaku documents answer the danmaku API
    }

    private static String vod(String id) {
        String media = base + "/media/";
        if (id.equals("1")) {
            return "{\"vod_id\":\"1\",\"vod_name\":\"星际旅程\",\"vod_pic\":\"" + base + "/pic/1.png\",\"vod_remarks\":\"全2集\","
                    + "\"vod_year\":\"2024\",\"vod_area\":\"中国\",\"type_id\":\"1\",\"type_name\":\"科幻\",\"vod_actor\":\"张三,李四\","
                    + "\"vod_director\":\"王五\",\"vod_blurb\":\"飞船离开地球去寻找新的家园\",\"vod_content\":\"<p>飞船离开地球去寻找新的家园。</p>\","
                    + "\"vod_play_from\":\"线路A$$$线路B\",\"vod_play_url\":\"第1集$" + media + "1.wav#第2集$" + media + "2.wav$$$正片$" + media + "1.wav\"}";
        }
        if (id.equals("2")) {
            return "{\"vod_id\":\"2\",\"vod_name\":\"海边小镇\",\"vod_pic\":\"\",\"vod_play_from\":\"线路A\",\"vod_play_url\":\"正片$" + media + "2.wav\"}";
        }
        return null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
        byte[] body;
        String type;
        if (path.equals("/api")) {
            String ids = query.replaceAll(".*ids=([^&]*).*", "$1");
            String vod = query.contains("ac=detail") ? vod(ids) : null;
            // The site's home: all of its videos.
            if (query.isEmpty()) vod = vod("1") + "," + vod("2");
            if (query.startsWith("wd=")) {
                String word = java.net.URLDecoder.decode(query.substring(3), StandardCharsets.UTF_8);
                for (String id : new String[]{"1", "2"}) {
                    if (vod(id).replaceAll(".*\"vod_name\":\"([^\"]*)\".*", "$1").contains(word)) vod = vod(id);
                }
            }
            body = ("{\"code\":1,\"msg\":\"" + (vod == null ? "没有找到" : "") + "\",\"list\":[" + (vod == null ? "" : vod) + "]}").getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/media/")) {
            body = wav(60);
            type = "audio/wav";
        } else if (path.startsWith("/pic/")) {
            BufferedImage image = new BufferedImage(32, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 32; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, 0x3366CC);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            body = out.toByteArray();
            type = "image/png";
        } else if (path.startsWith("/danmu/")) {
            body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><i><d p=\"0.5,1,25,16777215\">开始了</d>"
                    + "<d p=\"1.2,5,25,16711680\">好看</d><d p=\"x,1\">坏的</d></i>").getBytes(StandardCharsets.UTF_8);
            type = "text/xml; charset=utf-8";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; i < body.length; i += 4000) {
                out.write(body, i, Math.min(4000, body.length - i));
                if (type.startsWith("audio")) sleep();
            }
        } catch (IOException e) {
            // the player stopped reading
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // Seconds of silent 8 kHz mono 8-bit PCM in a WAV container.
    private static byte[] wav(int seconds) {
        int data = 8000 * seconds;
        ByteBuffer buffer = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        buffer.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        buffer.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        while (buffer.hasRemaining()) buffer.put((byte) 0x80);
        return buffer.array();
    }
}
