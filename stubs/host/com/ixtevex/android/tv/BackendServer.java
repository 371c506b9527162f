package com.ixtevex.android.tv;

import com.google.gson.Gson;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own backend, which can't be had: a small HTTP server on 127.0.0.1 (port
 * from -Dbackend.port, default 18964; a busy port falls back to a free one and the setting is
 * updated so that App reads it) answering the paths the app calls from the data below, in the
 * {"code": 1 | 0, "msg": ..., "data": ...} shape the callers parse. The card path always refuses;
 * VIP is 0 and payment unpaid unless a test calls setVip / setPaid; the config's custom notice is
 * empty unless a test calls setNotice.
 *
 * Start it before App reads the address: in a test's @BeforeClass (and again in @Before for fresh
 * data), as AppLauncher does. To add an endpoint, put a line in the static block:
 *   ROUTES.put("api/some/path", call -> answer(1, "", data));
 * call.param(name) reads query and form parameters, call.token the "token" header; answer builds
 * the JSON (data: maps and lists).
 */
public final class BackendServer {
    public interface Endpoint {
        String serve(Call call);
    }

    public static final class Call {
        public final Map<String, String> params;
        public final String token;

        Call(Map<String, String> params, String token) {
            this.params = params;
            this.token = token == null ? params.get("token") : token;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    public static final Map<String, Endpoint> ROUTES = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private static Http server;

    // username -> user record (password, token, vip, vipendtime, money); token -> username
    private static final Map<String, Map<String, Object>> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static volatile boolean paid;
    private static volatile String newestVersion;
    private static volatile String notice = "";

    static {
        ROUTES.put("api/index/config", call -> answer(1, "", map(
                "notice_list", List.of(map("id", 1, "content", "欢迎使用"), map("id", 2, "content", "会员到期前会有提醒")),
                "home_config", List.of(map("title", "热播", "parameter", "hot|1===1001", "coverimage", "uploads/cover/1.png"),
                        map("title", "直播", "parameter", "live===1", "coverimage", "")),
                "site_config", map("service_qq", "10000"),
                "custom_config", map("about", "影视聚合播放器，本地测试版", "notice", notice))));
        // The device signs in under its id; an unknown device is registered as a new user.
        ROUTES.put("api/user/device", call -> {
            String device = call.param("device");
            if (device.isEmpty()) return answer(0, "设备ID为空", null);
            USERS.computeIfAbsent(device, name -> user(""));
            return signIn(device);
        });
        ROUTES.put("api/user/login", call -> {
            Map<String, Object> user = USERS.get(call.param("username"));
            if (user == null || ((String) user.get("password")).isEmpty() || !user.get("password").equals(call.param("password"))) {
                return answer(0, "账号或密码错误", null);
            }
            return signIn(call.param("username"));
        });
        ROUTES.put("api/user/index", call -> {
            String name = TOKENS.get(call.token);
            return name == null ? answer(0, "请先登录", null) : answer(1, "", map("userinfo", info(name)));
        });
        ROUTES.put("api/users/logout", call -> {
            TOKENS.remove(call.token);
            return answer(1, "已退出登录", null);
        });
        // The licence: no card is ever accepted.
        ROUTES.put("api/Card/index", call -> answer(0, "卡密无效或已被使用", null));
        ROUTES.put("api/vip/group", call -> answer(1, "", List.of(map("id", 1, "name", "卡密兑换", "price", "0"),
                map("id", 2, "name", "月卡", "price", "30.00"))));
        ROUTES.put("api/pay/query", call -> answer(1, "", map("paid", paid)));
        // A package bought with the signed-in user's balance: refused unless the balance covers its
        // price (the balance is 0.00 unless a test sets it); bought, it is taken off and VIP runs 30 days.
        ROUTES.put("api/vip/buy", call -> {
            String name = TOKENS.get(call.token);
            if (name == null) return answer(0, "请先登录", null);
            java.math.BigDecimal price = "2".equals(call.param("id")) ? new java.math.BigDecimal("30.00") : null;
            if (price == null) return answer(0, "套餐不存在", null);
            Map<String, Object> user = USERS.get(name);
            java.math.BigDecimal money = new java.math.BigDecimal((String) user.get("money"));
            if (money.compareTo(price) < 0) return answer(0, "余额不足", null);
            user.put("money", money.subtract(price).toPlainString());
            user.put("vip", 1);
            user.put("vipendtime", System.currentTimeMillis() / 1000 + 30L * 24 * 3600);
            return answer(1, "购买成功", null);
        });
        ROUTES.put("api/ranking/getRankingList", call -> {
            List<Object> list = new ArrayList<>();
            int limit = call.param("limit").isEmpty() ? 50 : Integer.parseInt(call.param("limit"));
            for (int i = 1; i <= Math.min(3, limit); i++) {
                list.add(map("ranking", i, "vod_id", String.valueOf(1000 + i), "vod_name", "影片" + i, "vod_pic", "",
                        "vod_remarks", "更新至" + i + "集", "site_key", "site" + i, call.param("type") + "_play_count", 400 - 100 * i));
            }
            return answer(1, "", map("list", list));
        });
        // No newer version unless a test sets one; a newer one is downloaded from this server.
        ROUTES.put("api/index/upgrade", call -> {
            String version = call.param("version");
            String newest = newestVersion == null ? version : newestVersion;
            return answer(1, "", map("enforce", 0, "packagesize", String.valueOf(apk(newest).length),
                    "downloadurl", newestVersion == null ? "" : "uploads/apk/" + newest + ".apk", "version", version,
                    "newversion", newest, "upgradetext", ""));
        });
    }

    public static synchronized void start() {
        if (server == null) {
            int port = Integer.parseInt(System.getProperty("backend.port", "18964"));
            try {
                server = listen(port);
            } catch (IOException busy) {
                try {
                    server = listen(0);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            System.setProperty("backend.port", String.valueOf(server.getListeningPort()));
        }
        USERS.clear();
        TOKENS.clear();
        USERS.put("tvuser01", user("123456"));
        paid = false;
        newestVersion = null;
        notice = "";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static void setVip(String username, int vip, long vipEndTime) {
        Map<String, Object> user = USERS.computeIfAbsent(username, name -> user(""));
        user.put("vip", vip);
        user.put("vipendtime", vipEndTime);
    }

    public static void setMoney(String username, String money) {
        USERS.computeIfAbsent(username, name -> user("")).put("money", money);
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void setNewestVersion(String version) {
        newestVersion = version;
    }

    public static void setNotice(String text) {
        notice = text;
    }

    private static Http listen(int port) throws IOException {
        Http http = new Http(port);
        http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return http;
    }

    private static final class Http extends NanoHTTPD {
        Http(int port) {
            super("127.0.0.1", port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            try {
                Map<String, String> files = new HashMap<>();
                if (session.getMethod() == Method.POST) {
                    session.parseBody(files);
                }
                String path = session.getUri().replaceAll("/+", "/").replaceFirst("^/", "");
                Endpoint endpoint = ROUTES.get(path);
                if (endpoint != null) {
                    String json = endpoint.serve(new Call(session.getParms(), session.getHeaders().get("token")));
                    return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", json);
                }
                if (path.startsWith("uploads/apk/") && path.endsWith(".apk")) {
                    byte[] apk = apk(path.substring(12, path.length() - 4));
                    return newFixedLengthResponse(Response.Status.OK, "application/vnd.android.package-archive", new java.io.ByteArrayInputStream(apk), apk.length);
                }
                if (path.startsWith("uploads/tvbox/web/") && path.endsWith(".html")) {
                    return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", "<html><body><p>" + path + "</p></body></html>");
                }
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no such path: " + path);
            } catch (IOException | ResponseException | RuntimeException e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
            }
        }
    }

    public static String answer(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return GSON.toJson(answer);
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    // The package of a version: an archive holding its version name.
    private static byte[] apk(String version) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/version"));
            zip.write(version.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static Map<String, Object> user(String password) {
        return new ConcurrentHashMap<>(map("password", password, "token", "", "vip", 0, "vipendtime", 0L, "money", "0.00"));
    }

    // A new token for the user, answered with its userinfo.
    private static String signIn(String username) {
        Map<String, Object> user = USERS.get(username);
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, username);
        user.put("token", token);
        return answer(1, "登录成功", map("userinfo", info(username)));
    }

    // The user as the app sees it: the record without its password, with its name.
    private static Map<String, Object> info(String username) {
        Map<String, Object> info = new LinkedHashMap<>(USERS.get(username));
        info.remove("password");
        info.put("username", username);
        return info;
    }
}
