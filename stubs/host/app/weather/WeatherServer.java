/*
 * Serves weather from a fixed six-city table: start() binds once and is reused, configure() writes
 * its addresses and key into ConfigStore, and every request is counted in requests.
 */
package app.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import config.ConfigStore;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the weather web API (QWeather v7) that app.weather calls: a local HTTP server on
 * 127.0.0.1 (port from the setting "weather.port", default 18965, or a free one when that is
 * taken) answering /v7/weather/now and /v7/weather/7d from its own city table. A wrong key answers code 401, an unknown city 404.
 * configure() points the app's weather settings (realtime_weather_api, forecast_weather_api,
 * county_key) at it.
 */
public final class WeatherServer {
    public static final String KEY = "local-weather-key";
    public static final AtomicInteger requests = new AtomicInteger();
    private static HttpServer server;

    // id, temperature now, condition, icon code, humidity, wind direction, wind scale
    private static final String[][] CITIES = {
            {"101010100", "18", "晴", "100", "35", "北风", "3"},
            {"101020100", "21", "多云", "101", "70", "东风", "2"},
            {"101120101", "16", "阴", "104", "50", "西北风", "4"},
            {"101280101", "27", "小雨", "305", "88", "南风", "2"},
            {"101270101", "12", "雾", "501", "92", "北风", "1"},
            {"101200101", "-2", "小雪", "400", "65", "北风", "3"},
    };

    public static synchronized String start() throws IOException {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("weather.port", 18965)), 0);
            } catch (java.net.BindException busy) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            }
            server.createContext("/v7/weather/", WeatherServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v7/weather/";
    }

    public static void configure() throws IOException {
        String base = start();
        ConfigStore.put("realtime_weather_api", base + "now");
        ConfigStore.put("forecast_weather_api", base + "7d");
        ConfigStore.put("county_key", KEY);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        byte[] bytes;
        try {
            bytes = answer(exchange.getRequestURI()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject answer(URI uri) throws JSONException {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        JSONObject body = new JSONObject();
        String[] city = null;
        for (String[] row : CITIES) {
            if (row[0].equals(query.get("location"))) city = row;
        }
        if (!KEY.equals(query.get("key"))) {
            body.put("code", "401");
        } else if (city == null) {
            body.put("code", "404");
        } else if (uri.getPath().endsWith("/now")) {
            body.put("code", "200").put("now", new JSONObject().put("temp", city[1]).put("text", city[2])
                    .put("icon", city[3]).put("humidity", city[4]).put("windDir", city[5]).put("windScale", city[6]));
        } else if (uri.getPath().endsWith("/7d")) {
            JSONArray daily = new JSONArray();
            int temp = Integer.parseInt(city[1]);
            int index = java.util.Arrays.asList(CITIES).indexOf(city);
            // Unlike the real forecast, days are derived from the current temperature: for 18,
            // days 0, 1 and 2 give max 22, 21, 20 and min 13, 14, 13, and each day's condition
            // comes from the next table row, wrapping round.
            for (int i = 0; i < 7; i++) {
                String[] weather = CITIES[(index + i) % CITIES.length];
                daily.put(new JSONObject().put("fxDate", LocalDate.now().plusDays(i).toString())
                        .put("tempMax", String.valueOf(temp + 4 - i % 3)).put("tempMin", String.valueOf(temp - 5 + i % 2))
                        .put("textDay", weather[2]).put("iconDay", weather[3]));
            }
            body.put("code", "200").put("daily", daily);
        } else {
            body.put("code", "404");
        }
        return body;
    }
}
