package app.site;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a video site's search API (the sites of the video config are outside servers): a
 * local HTTP server that answers GET /vod?wd=keyword&pg=page with the videos of its own list whose
 * name holds the keyword, and GET /vod?t=id&pg=page with the videos inside folder id, PAGE_SIZE a
 * page, as {"page", "pagecount", "list": [{vod_id, vod_name, vod_pic, vod_remarks, vod_tag}]};
 * GET /vod?ac=detail&ids=id answers that video with its vod_blurb.
 * GET /config answers the video config a test sets (the file a config address names).
 */
public final class SiteSource extends NanoHTTPD {
    public static final int PAGE_SIZE = 3;
    private final List<String[]> videos = new ArrayList<>();
    public String config = "{}";

    // Each video: id, name, "folder" for a folder entry or "" for a video, and the id of the
    // folder it is in ("" for none); a fifth field is its blurb.
    public SiteSource(String[]... videos) throws IOException {
        super("127.0.0.1", 0);
        for (String[] video : videos) this.videos.add(video);
        start(SOCKET_READ_TIMEOUT, true);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + getListeningPort() + path;
    }

    // The api address a site of the config names.
    public String api() {
        return url("/vod");
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (session.getUri().equals("/config")) return newFixedLengthResponse(Response.Status.OK, "application/json", config);
        if (!session.getUri().equals("/vod")) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "");
        String keyword = param(session, "wd", "");
        String folder = param(session, "t", null);
        String ids = param(session, "ids", null);
        int page = Math.max(1, Integer.parseInt(param(session, "pg", "1")));
        List<String[]> found = new ArrayList<>();
        for (String[] video : videos) {
            if (ids != null ? video[0].equals(ids) : folder != null ? video[3].equals(folder) : video[1].contains(keyword)) found.add(video);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("vod_id", found.get(i)[0]);
            item.addProperty("vod_name", found.get(i)[1]);
            item.addProperty("vod_pic", "");
            item.addProperty("vod_remarks", "");
            item.addProperty("vod_tag", found.get(i)[2]);
            if (found.get(i).length > 4) item.addProperty("vod_blurb", found.get(i)[4]);
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("page", page);
        result.addProperty("pagecount", Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        result.add("list", list);
        return newFixedLengthResponse(Response.Status.OK, "application/json", result.toString());
    }

    private static String param(IHTTPSession session, String name, String fallback) {
        List<String> values = session.getParameters().get(name);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }
}
