/*
 * Loads bullet comments from a file URL, an http URL or raw text, turns them into DanmakuData, and
 * converts that into BaseDanmaku objects. The constructor does all fetching and parsing
 * synchronously: resolveSource yields text, a JSON object with a danmuku array goes through
 * parseJson, anything else goes to the XML Persister, and failures end in an empty DanmakuData.
 * parse() later reads only data, so it does no I/O. resolveSource may follow a JSON wrapper's
 * api_url by calling itself.
 */
package danmaku;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.media.FileUtil;

import model.DanmakuData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

import app.net.TextDownloader;

import listener.Callback;

import parser.Base;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

// 弹幕加载器
public final class DanmakuLoader extends Base {
    /**
     * Set once in the constructor to the parsed result or an empty DanmakuData.
     */
    public final DanmakuData data;
    public int mode;
    public float offsetX;
    public float offsetY;
    public Callback callback;

    /**
     * 读取弹幕来源并解析为弹幕数据，支持JSON格式（含"danmuku"字段）和XML格式
     */
    public DanmakuLoader(String url) {
        // A null url or any fetch error comes back as an empty <i></i> XML document, and text that
        // is neither file nor http is returned unchanged, so raw content can be passed directly.
        String source = resolveSource(url);
        DanmakuData parsed = null;
        if (source != null && !source.trim().isEmpty()) {
            String trimmed = source.trim();

            // 检测是否是JSON格式的弹幕数据
            if (trimmed.startsWith("{")) {
                try {
                    JSONObject json = new JSONObject(trimmed);
                    // A JSON object without danmuku leaves parsed null, so it falls through to the
                    // XML reader below.
                    if (json.has("danmuku")) {
                        Log.d("DanmuDebug", "解析JSON格式弹幕数据");
                        parsed = parseJson(json);
                    }
                } catch (JSONException e) {
                    Log.w("Danmu", "JSON弹幕数据解析失败: " + e.getMessage());
                }
            }

            // 尝试作为XML处理
            if (parsed == null) {
                try {
                    // Reads the untrimmed source; any parse error is replaced by an empty
                    // DanmakuData so data is still assigned.
                    parsed = new Persister().read(DanmakuData.class, source);
                } catch (Exception e) {
                    e.printStackTrace();
                    parsed = new DanmakuData();
                }
            }
        } else {
            parsed = new DanmakuData();
        }

        data = parsed;
    }

    // The comments of the document: p is "time,type,size,color" (time in seconds, colour as a
    // number); an item whose p has fewer than four parts or doesn't parse is skipped.
    @Override
    protected List<BaseDanmaku> parse() {
        List<BaseDanmaku> list = new ArrayList<>();
        // Guards a missing item list by returning the empty list.
        if (data.getItems() == null) return list;
        for (Object object : data.getItems()) {
            DanmakuData.Item item = (DanmakuData.Item) object;
            String[] values = item.params == null ? new String[0] : item.params.split(",");
            // Items with null text are skipped as well.
            if (values.length < 4 || item.text == null) continue;
            try {
                BaseDanmaku danmaku = new BaseDanmaku();
                // Seconds become milliseconds: "12.5" gives 12500.
                danmaku.time = (long) (Float.parseFloat(values[0]) * 1000);
                danmaku.type = Integer.parseInt(values[1]);
                danmaku.textSize = Float.parseFloat(values[2]);
                // OR-ing in 0xFF000000 forces full alpha: 16777215 (0xFFFFFF) becomes 0xFFFFFFFF,
                // int -1, opaque white; bits above 32 are dropped by the cast.
                danmaku.textColor = (int) (Long.parseLong(values[3]) | 0xFF000000L);
                danmaku.text = item.text;
                list.add(danmaku);
            } catch (NumberFormatException e) {
                Log.w("Danmu", "跳过弹幕: " + item.params);
            }
        }
        return list;
    }

    public final boolean hasDecimalPoint(String value) {
        // False for null as well as for text without a dot.
        return value != null && value.contains(".");
    }

    public final String resolveSource(String url) {
        try {
            if (url.startsWith("file"))
                return FileUtil.readFile(url);
            else if (url.startsWith("http")) {
                String danmakuData = TextDownloader.download(url);
                if (danmakuData == null || danmakuData.trim().isEmpty()) {
                    Log.w("Danmu", "弹幕数据为空");
                    // An empty body is replaced by a minimal XML document with an empty <i> root,
                    // the same fallback used on errors.
                    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i></i>";
                }

                String trimmed = danmakuData.trim();

                // 检测JSON格式
                if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                    Log.d("DanmuDebug", "检测到JSON格式响应");
                    try {
                        JSONObject jsonObject = new JSONObject(trimmed);
                        // Only a wrapper with code 200 and data.api_url is followed; any other
                        // JSON, including a danmuku payload, is returned unchanged below.
                        if (jsonObject.has("code") && jsonObject.has("data")) {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data.has("api_url")) {
                                    String apiUrl = data.getString("api_url");
                                    Log.d("DanmuDebug", "从API URL获取弹幕: " + apiUrl);

                                    // 构造最终URL
                                    if (url.contains("url=")) {
                                        String originalUrl = url.substring(url.indexOf("url=") + 4);
                                        int ampIndex = originalUrl.indexOf("&");
                                        if (ampIndex != -1) {
                                            originalUrl = originalUrl.substring(0, ampIndex);
                                        }
                                        apiUrl = apiUrl + originalUrl;
                                        Log.d("DanmuDebug", "构造的最终URL: " + apiUrl);
                                    }

                                    // The built URL is resolved again, so it may be a file, http
                                    // or raw-text source like the original.
                                    return resolveSource(apiUrl);
                                }
                            }
                        }
                        return danmakuData;
                    } catch (JSONException e) {
                        Log.w("Danmu", "JSON解析失败: " + e.getMessage());
                        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i></i>";
                    }
                }

                // 处理XML格式
                if (danmakuData.contains("<danmaku>")) {
                    // Renames the <danmaku> root to <i>, the root the fallback documents use,
                    // before the XML reader sees it.
                    danmakuData = danmakuData.replace("<danmaku>", "<i>").replace("</danmaku>", "</i>");
                }

                // Only logs; the text is still returned.
                if (!(danmakuData.contains("<d ") || danmakuData.contains("<d>"))) {
                    Log.i("Danmu", "XML格式正确但无弹幕数据");
                }

                return danmakuData;
            }
            // Anything not starting with file or http is treated as the content itself.
            return url;
        } catch (Exception e) {
            Log.w("Danmu", "弹幕请求失败: " + e.getMessage());
            // Any exception, including the NullPointerException from a null url, ends here.
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i></i>";
        }
    }

    /**
     * Entries are read as [time, direction, color, -, text]; element 3 is not read.
     */
    public final DanmakuData parseJson(JSONObject jsonObject) {
        DanmakuData data = new DanmakuData();
        List<Object> innerList = new ArrayList<>();

        try {
            if (jsonObject.has("danmuku")) {
                JSONArray danmakuArray = jsonObject.getJSONArray("danmuku");
                for (int i = 0; i < danmakuArray.length(); i++) {
                    // A non-array entry throws JSONException into the outer catch, so innerList is
                    // not stored and data comes back without it.
                    JSONArray item = danmakuArray.getJSONArray(i);
                    // Entries with fewer than five elements, or empty text at index 4, are skipped
                    // silently.
                    if (item.length() >= 5) {
                        float time = (float) item.optDouble(0, 0.0);
                        String direction = item.optString(1, "right");
                        String colorStr = item.optString(2, "#FFFFFF");
                        String text = item.optString(4, "");

                        if (!text.isEmpty()) {
                            int type;
                            // top maps to type 5, bottom to 4, and right or any other value to 1;
                            // matching ignores case.
                            switch (direction.toLowerCase()) {
                                case "top": type = 5; break;
                                case "bottom": type = 4; break;
                                case "right":
                                default: type = 1; break;
                            }

                            long color;
                            try {
                                if (colorStr.startsWith("#")) {
                                    colorStr = colorStr.substring(1);
                                }
                                // Hex after an optional #: "#FF0000" gives 16711680; unparsable
                                // text falls back to white, 0xFFFFFF.
                                color = Long.parseLong(colorStr, 16);
                            } catch (Exception e) {
                                color = 0xFFFFFFL;
                            }

                            // Encodes the entry in the time,type,size,color layout that parse()
                            // splits, with size fixed at 25: time 3.5, top, red gives
                            // "3.5,5,25,16711680".
                            String params = time + "," + type + ",25," + color;
                            DanmakuData.Item xmlItem = new DanmakuData.Item();
                            xmlItem.params = params;
                            xmlItem.text = text;
                            innerList.add(xmlItem);
                        }
                    }
                }
            }

            // 反射设置内部列表
            java.lang.reflect.Field field = DanmakuData.class.getDeclaredField("a");
            // setAccessible lets innerList be written into field a even if it is not public; a
            // missing field or a rejected value goes to the outer catch.
            field.setAccessible(true);
            field.set(data, innerList);

            Log.d("DanmuDebug", "JSON弹幕解析完成，共" + innerList.size() + "条");

        } catch (Exception e) {
            Log.e("Danmu", "JSON弹幕解析异常: " + e.getMessage());
        }

        // Returned after an exception too, so callers get an object, possibly without items.
        return data;
    }
}
