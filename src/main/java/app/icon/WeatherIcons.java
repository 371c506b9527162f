package app.icon;

import com.mianmiTV.yi.R;

/**
 * The drawable of a weather icon code: 100 clear, 101-103 cloudy, 104 overcast, then by group
 * 3xx rain, 4xx snow, 5xx fog, haze and dust. A night code (15x) shows as its day icon; anything
 * else shows clear.
 */
public final class WeatherIcons {
    /**
     * Null or empty gives the clear icon. The exact matches are checked first, so 101-104 and
     * 151-153 never reach the first-digit switch.
     */
    public static int fromCode(String code) {
        if (code == null || code.isEmpty()) {
            return R.drawable.ic_weather_100;
        }
        switch (code) {
            case "101":
            case "102":
            case "103":
            case "151":
            case "152":
            case "153":
                return R.drawable.ic_weather_101;
            case "104":
                return R.drawable.ic_weather_104;
        }
        // Only the first character counts, so "3" alone or "399" both map to rain, and other 1xx
        // codes such as 150 fall to clear.
        switch (code.charAt(0)) {
            case '3':
                return R.drawable.ic_weather_305;
            case '4':
                return R.drawable.ic_weather_400;
            case '5':
                return R.drawable.ic_weather_501;
            default:
                return R.drawable.ic_weather_100;
        }
    }
}
