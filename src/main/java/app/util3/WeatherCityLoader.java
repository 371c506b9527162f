/*
 * Holds a small fixed city table in three HashMaps that loadCities fills, and resolves a region
 * code or a city name to a city ID. Both lookups return 101010100, the ID the table pairs with 北京,
 * while loaded is false, for null or empty input and when nothing matches. The instance from
 * getInstance starts with empty maps, so loadCities has to run before lookups can give anything
 * but that default.
 */
package app.util3;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class WeatherCityLoader {
    public static WeatherCityLoader instance;
    /**
     * Region code to city ID; only eight of the twelve cities have a code here.
     */
    public HashMap<String, String> codeToId;
    /**
     * City ID to name, the reverse of nameToId.
     */
    public HashMap<String, String> idToName;
    public boolean loaded = false;
    /**
     * Bare city names without a 市, 区 or 县 suffix, mapped to their IDs.
     */
    public HashMap<String, String> nameToId;

    public WeatherCityLoader() {
        this.nameToId = new HashMap<>();
        this.codeToId = new HashMap<>();
        this.idToName = new HashMap<>();
    }

    public static WeatherCityLoader getInstance() {
        // Built on the first call; later calls return that same object.
        if (instance == null) {
            instance = new WeatherCityLoader();
        }
        return instance;
    }

    public final void loadCities() {
        this.nameToId.put("北京", "101010100");
        this.nameToId.put("上海", "101020100");
        this.nameToId.put("天津", "101030100");
        this.nameToId.put("重庆", "101040100");
        this.nameToId.put("济南", "101120101");
        this.nameToId.put("青岛", "101120201");
        this.nameToId.put("广州", "101280101");
        this.nameToId.put("深圳", "101280601");
        this.nameToId.put("杭州", "101210101");
        this.nameToId.put("南京", "101190101");
        this.nameToId.put("成都", "101270101");
        this.nameToId.put("武汉", "101200101");
        this.idToName.put("101010100", "北京");
        this.idToName.put("101020100", "上海");
        this.idToName.put("101030100", "天津");
        this.idToName.put("101040100", "重庆");
        this.idToName.put("101120101", "济南");
        this.idToName.put("101120201", "青岛");
        this.idToName.put("101280101", "广州");
        this.idToName.put("101280601", "深圳");
        this.idToName.put("101210101", "杭州");
        this.idToName.put("101190101", "南京");
        this.idToName.put("101270101", "成都");
        this.idToName.put("101200101", "武汉");
        this.codeToId.put("1101", "101010100");
        this.codeToId.put("3101", "101020100");
        this.codeToId.put("1201", "101030100");
        this.codeToId.put("5001", "101040100");
        this.codeToId.put("3701", "101120101");
        this.codeToId.put("3702", "101120201");
        this.codeToId.put("4401", "101280101");
        this.codeToId.put("4403", "101280601");
        // loaded turns true only after every entry is in place, which is what unlocks the lookups.
        this.loaded = true;
    }

    public final String getCityIdByCode(String code) {
        if (!this.loaded) {
            return "101010100";
        }
        if (code == null || code.isEmpty()) {
            return "101010100";
        }
        // Unknown codes fall back to the default, e.g. 4403 gives 101280601 but 3201 gives
        // 101010100.
        return this.codeToId.getOrDefault(code, "101010100");
    }

    public final String findCityId(String cityName) {
        String message;
        if (!this.loaded) {
            message = "Data not loaded, returning default ID";
        } else if (cityName == null || cityName.isEmpty()) {
            message = "City name is null or empty, returning default ID";
        } else {
            Log.d("WeatherCityLoader", "Looking for city: " + cityName + ", total cities loaded: " + this.nameToId.size());
            // Strip the city / district / county suffixes before matching.
            String trimmedName = cityName.replace("市", "").replace("区", "").replace("县", "");
            // The trimmed name is tried first, so 深圳市 finds the key 深圳.
            String cityId = this.nameToId.get(trimmedName);
            if (cityId != null) {
                Log.d("WeatherCityLoader", "Found exact match for " + trimmedName + " -> " + cityId);
                return cityId;
            }
            String fullNameId = this.nameToId.get(cityName);
            if (fullNameId != null) {
                Log.d("WeatherCityLoader", "Found exact match for " + cityName + " -> " + fullNameId);
                return fullNameId;
            }
            // Falls back to a substring match in either direction, e.g. 广州南站 contains 广州 and
            // returns 101280101. A name made only of suffixes, such as 市, trims to an empty string
            // that every key contains, so the first entry in HashMap order is returned.
            for (Map.Entry<String, String> entry : this.nameToId.entrySet()) {
                if (entry.getKey().contains(trimmedName) || trimmedName.contains(entry.getKey())) {
                    Log.d("WeatherCityLoader", "Found partial match: " + entry.getKey() + " -> " + entry.getValue());
                    return entry.getValue();
                }
            }
            message = "No match found for " + cityName + ", returning default ID";
        }
        // Each default path logs its reason before returning the default ID.
        Log.d("WeatherCityLoader", message);
        return "101010100";
    }
}
