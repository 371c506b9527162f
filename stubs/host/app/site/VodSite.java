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
 * /api?wd=word and /api (its home list) from its table of videos, with each video's media
 * (/media/N.wav, its row's seconds of PCM sent at about five times its playing rate, as a slow
 * server would), poster (/pic/N.png, in its row's colour) and danmaku (/danmu/N.xml, or
 * /danmu/?url= and its media's address, its row's comments), and a word segmentation service
 * (/words?text=, the words of its word table that the text holds). configure() puts it in
 * SiteConfig as the site "vod" and points words_api and danmu_api at it.
 */
public final class VodSite {
    private static HttpServer server;
    private static String base;

    // A video: its detail (BASE stands for the site's address), poster colour, media seconds, danmaku.
    private record Video(String id, String detail, int colour, int seconds, String danmaku) {
    }

    private static final Video[] VIDEOS = {
            new Video("1", "{\"vod_id\":\"1\",\"vod_name\":\"星际旅程\",\"vod_pic\":\"BASE/pic/1.png\",\"vod_remarks\":\"全2集\","
                    + "\"vod_year\":\"2024\",\"vod_area\":\"中国\",\"type_id\":\"1\",\"type_name\":\"科幻\",\"vod_actor\":\"张三,李四\","
                    + "\"vod_director\":\"王五\",\"vod_blurb\":\"飞船离开地球去寻找新的家园\",\"vod_content\":\"<p>飞船离开地球去寻找新的家园。</p>\","
                    + "\"vod_play_from\":\"线路A$$$线路B\",\"vod_play_url\":\"第1集$BASE/media/1.wav#第2集$BASE/media/2.wav$$$正片$BASE/media/1.wav\"}",
                    0x3366CC, 60, "<d p=\"0.5,1,25,16777215\">开始了</d><d p=\"1.2,5,25,16711680\">好看</d><d p=\"x,1\">坏的</d>"),
            new Video("2", "{\"vod_id\":\"2\",\"vod_name\":\"海边小镇\",\"vod_pic\":\"\",\"vod_play_from\":\"线路A\",\"vod_play_url\":\"正片$BASE/media/2.wav\"}",
                    0x2E7D32, 50, "<d p=\"2.0,1,25,16777215\">海风</d>")
    };

    // The word segmentation service's table.
    private static final String[] WORDS = {"星际", "旅程", "飞船", "海边", "小镇"};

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
        config.AppConfig.put("danmu_api", url + "/danmu/");
        config.ConfigStore.put("words_api", url + "/words?text=");
    }

    // The video of an id, or of a file name such as "1.wav"; null if there is none.
    private static Video video(String name) {
        for (Video video : VIDEOS) {
            if (name.equals(video.id) || name.startsWith(video.id + ".")) return video;
        }
        return null;
    }

    // The file a danmaku request names: the episode's media of the danmaku API (?url=...), or N.xml.
    private static String danmu(String path, String query) {
        return query.startsWith("url=") ? query.substring(query.lastIndexOf('/') + 1) : path.substring(7);
    }

    private static String vod(String id) {
        Video video = video(id);
        return video == null ? null : video.detail.replace("BASE", base);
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
            if (query.isEmpty()) vod = String.join(",", java.util.Arrays.stream(VIDEOS).map(video -> vod(video.id)).toList());
            if (query.startsWith("wd=")) {
                String word = java.net.URLDecoder.decode(query.substring(3), StandardCharsets.UTF_8);
                for (Video video : VIDEOS) {
                    // Only the last video whose name holds the word is kept, with no paging,
                    // whereas a CMS vod API lists every match a page at a time.
                    if (vod(video.id).replaceAll(".*\"vod_name\":\"([^\"]*)\".*", "$1").contains(word)) vod = vod(video.id);
                }
            }
            // The answer has no page, pagecount or total fields, which a CMS vod API adds beside
            // its list.
            body = ("{\"code\":1,\"msg\":\"" + (vod == null ? "没有找到" : "") + "\",\"list\":[" + (vod == null ? "" : vod) + "]}").getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.equals("/words")) {
            String text = java.net.URLDecoder.decode(query.replaceAll(".*text=([^&]*).*", "$1"), StandardCharsets.UTF_8);
            StringBuilder words = new StringBuilder();
            for (String word : WORDS) {
                if (text.contains(word)) words.append(words.length() == 0 ? "" : ",").append("{\"word\":\"").append(word).append("\"}");
            }
            body = ("{\"data\":{\"words\":[" + words + "]}}").getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/media/") && video(path.substring(7)) != null) {
            body = wav(video(path.substring(7)).seconds);
            type = "audio/wav";
        } else if (path.startsWith("/pic/") && video(path.substring(5)) != null) {
            BufferedImage image = new BufferedImage(32, 48, BufferedImage.TYPE_INT_RGB);
            int colour = video(path.substring(5)).colour;
            for (int x = 0; x < 32; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, colour);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            body = out.toByteArray();
            type = "image/png";
        } else if (path.startsWith("/danmu/") && video(danmu(path, query)) != null) {
            body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><i>" + video(danmu(path, query)).danmaku + "</i>").getBytes(StandardCharsets.UTF_8);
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
