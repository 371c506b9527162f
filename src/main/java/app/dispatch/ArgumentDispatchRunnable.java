/*
 * Packs a target object, an argument and an int type code into a Runnable whose run() switches on
 * the code, casts target and argument to the classes that branch expects, and performs one piece
 * of work. The branches handle an incoming RTSP message and may answer it, restore or start a
 * login, merge two lists, run a parse task under a timeout, refresh weather views, update the
 * search history, push lists into adapters and activities, and report a download error. The
 * creator must pair each code with target and argument objects of the matching classes, or the
 * casts in run() throw ClassCastException. Any code the switch does not list falls to the default
 * branch, which treats the pair as a download task and its exception. Nothing is shared between
 * branches; each works only on the two objects it was given.
 */
package app.dispatch;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.rtsp.RtspMediaSource;

import adapter.KeywordAdapter;

import app.font.ArgumentTask;
import app.media.FileUtil;
import app.bean.VideoItem;
import app.media.ParseRequest;
import app.ui.actions.ListCallback;
import app.ui.actions.SearchHistoryCallback;
import app.ui.home.SimpleHomeFragment;
import app.util3.DownloadTask;
import app.util3.WeatherRepository;

import base.Joiner;

import check.Checks;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import collect.RegularImmutableList;
import collect.RegularImmutableMap;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.mianmiTV.yi.R;

import config.AppConfig;

import callback.LoginCallback;

import androidx.media3.common.ParserException;

import prefs.Json;
import prefs.SettingStore;

import session.SessionManager;

import streaming.SdpParser;
import streaming.SessionTiming;
import streaming.StreamRequest;
import streaming.StreamResponse;
import streaming.TrackTiming;

import util.Util;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Immutable carrier: all three fields are final and set once in the constructor, so the same
 * instance can be run repeatedly with the same effect.
 */
public final class ArgumentDispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); it decides how target and argument are cast, so it must agree
     * with their real classes.
     */
    public final int type;
    /**
     * The object the work acts on; its class differs per type code, for example SimpleHomeFragment
     * for 22 or SessionManager for 14.
     */
    public final Object target;
    /**
     * The data handed to that object; it may be null only in the weather branches, where null
     * means placeholder values are shown.
     */
    public final Object argument;

    /**
     * Parameter order is target, argument, type, while the fields are listed type first; callers
     * must follow the parameter order.
     */
    public ArgumentDispatchRunnable(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fills the fragment's weather panel; the two branches each leave one final view and text in
     * lastView and lastText, so the shared setText after the if/else writes that last value.
     */
    private final void updateWeatherViews() {
        SimpleHomeFragment fragment = (SimpleHomeFragment) this.target;
        WeatherRepository.WeatherNow weather = (WeatherRepository.WeatherNow) this.argument;

        try {
            TextView lastView;
            String lastText;
            // A null argument means no weather data is available, so every view gets fixed
            // placeholder text and drawables instead of real values.
            if (weather == null) {
                // No data yet: show placeholder values
                String cityName = fragment.getCityName();
                TextView locationView = fragment.binding.weatherLocation;
                if (locationView != null) {
                    locationView.setText(cityName);
                }

                TextView conditionView = fragment.binding.weatherToday;
                if (conditionView != null) {
                    conditionView.setText("晴");
                }

                TextView tempView = fragment.binding.weatherTemp;
                if (tempView != null) {
                    tempView.setText("25°");
                }

                ImageView iconView = fragment.binding.weatherIcon;
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.ic_weather_100);
                }

                TextView tipView = fragment.binding.noticeText;
                if (tipView != null) {
                    tipView.setText("天气晴，温度适宜");
                }

                LinearLayout container = fragment.binding.weatherContainer;
                if (container != null) {
                    container.setBackgroundResource(R.drawable.weather_bg_day_sunny);
                }

                ImageView forecastIcon = fragment.binding.forecastDay1Icon;
                if (forecastIcon != null) {
                    forecastIcon.setImageResource(R.drawable.ic_weather_101);
                }

                forecastIcon = fragment.binding.forecastDay2Icon;
                if (forecastIcon != null) {
                    forecastIcon.setImageResource(R.drawable.ic_weather_101);
                }

                forecastIcon = fragment.binding.forecastDay3Icon;
                if (forecastIcon != null) {
                    forecastIcon.setImageResource(R.drawable.ic_weather_101);
                }

                TextView forecastView = fragment.binding.forecastDay1Date;
                if (forecastView != null) {
                    forecastView.setText("明天");
                }

                forecastView = fragment.binding.forecastDay2Date;
                if (forecastView != null) {
                    forecastView.setText("后天");
                }

                forecastView = fragment.binding.forecastDay3Date;
                if (forecastView != null) {
                    forecastView.setText("大后天");
                }

                forecastView = fragment.binding.forecastDay1Temp;
                if (forecastView != null) {
                    forecastView.setText("24°");
                }

                forecastView = fragment.binding.forecastDay2Temp;
                if (forecastView != null) {
                    forecastView.setText("22°");
                }

                // Here the shared tail writes the third forecast temperature; a null view returns
                // early, and that skips only this final write because every earlier view is
                // already set.
                lastView = fragment.binding.forecastDay3Temp;
                if (lastView == null) {
                    return;
                }

                lastText = "20°";
            } else {
                // With real data, location, condition and temperature come from the weather
                // object, while the icon and background are derived from its icon code.
                String cityName = fragment.getCityName();
                TextView locationView = fragment.binding.weatherLocation;
                if (locationView != null) {
                    locationView.setText(cityName);
                }

                TextView conditionView = fragment.binding.weatherToday;
                if (conditionView != null) {
                    conditionView.setText(weather.weather);
                }

                TextView tempView = fragment.binding.weatherTemp;
                if (tempView != null) {
                    tempView.setText(weather.temperature);
                }

                // A nonzero iconRes is used directly; zero means no resource was given, so
                // AppConfig.weatherIcon maps iconCode to one. For example, iconRes 0 with some
                // code c shows AppConfig.weatherIcon(c).
                int iconRes = weather.iconRes;
                ImageView iconView;
                if (iconRes != 0) {
                    iconView = fragment.binding.weatherIcon;
                    if (iconView != null) {
                        iconView.setImageResource(iconRes);
                    }
                } else {
                    iconRes = AppConfig.weatherIcon(weather.iconCode);
                    iconView = fragment.binding.weatherIcon;
                    if (iconView != null) {
                        iconView.setImageResource(iconRes);
                    }
                }

                int background = fragment.getBackgroundForIcon(weather.iconCode);
                LinearLayout container = fragment.binding.weatherContainer;
                if (container != null) {
                    container.setBackgroundResource(background);
                }

                // The forecast views are delegated to the fragment here, unlike the null branch,
                // which writes each forecast view itself.
                fragment.updateForecastPlaceholder();
                lastText = fragment.buildWeatherTip(weather);
                lastView = fragment.binding.noticeText;
                if (lastView == null) {
                    return;
                }
            }

            // Writes whichever text the chosen branch prepared: the third-day temperature for null
            // data, or the tip built from the weather otherwise.
            lastView.setText(lastText);
        } catch (Exception e) {
            StringBuilder message = new StringBuilder();
            Log.e("SimpleHomeFragment", message.append("更新天气显示失败: ").append(e.getMessage()).toString());
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 7: {
                // Handles a message received over the RTSP connection
                androidx.media3.exoplayer.rtsp.d_2.b_2 listener = (androidx.media3.exoplayer.rtsp.d_2.b_2) this.target;
                List lines = (List) this.argument;
                // This call runs before the first-line test, so it receives every incoming
                // message, whether it turns out to be a response or a request.
                androidx.media3.exoplayer.rtsp.d_2.c(listener.this$0, lines);
                Pattern statusPattern = androidx.media3.exoplayer.rtsp.h_2.b;
                // A first line matching this pattern is handled as a response to a request sent
                // earlier; its first group is the numeric status code.
                if (statusPattern.matcher((CharSequence) lines.get(0)).matches()) {
                    Matcher matcher = statusPattern.matcher((CharSequence) lines.get(0));
                    Checks.checkArgument(matcher.matches());
                    String statusCode = matcher.group(1);
                    Objects.requireNonNull(statusCode);
                    int status = Integer.parseInt(statusCode);
                    // The first empty entry separates headers from body. Example: [statusLine,
                    // "CSeq: 3", "", "v=0"] gives blankLine 2, header lines ["CSeq: 3"] and body
                    // "v=0". An index of 0 or -1 fails the check.
                    int blankLine = lines.indexOf("");
                    Checks.checkArgument(blankLine > 0);
                    List headerLines = lines.subList(1, blankLine);
                    androidx.media3.exoplayer.rtsp.e_2.a_2 builder = new androidx.media3.exoplayer.rtsp.e_2.a_2();
                    builder.b(headerLines);
                    androidx.media3.exoplayer.rtsp.e_2 headers = new androidx.media3.exoplayer.rtsp.e_2(builder);
                    String separator = androidx.media3.exoplayer.rtsp.h_2.h;
                    String body = new Joiner(separator).join(lines.subList(blankLine + 1, lines.size()));
                    String cseq = headers.b("CSeq");
                    Objects.requireNonNull(cseq);
                    // CSeq pairs the response with the pending request stored under that number in
                    // g; a response with no matching entry is ignored.
                    int sequence = Integer.parseInt(cseq);
                    StreamRequest request = listener.this$0.g.get(sequence);
                    if (request != null) {
                        // The entry is removed before processing, so a repeated response with the
                        // same CSeq finds nothing and is dropped.
                        listener.this$0.g.remove(sequence);
                        int method = request.method;
                        Exception error;
                        try {
                            // Any status other than 200 ends in one of these outcomes: a reported
                            // failure, a redirect, or a one-time authentication retry.
                            if (status != 200) {
                                RtspMediaSource.c_2 failure;
                                androidx.media3.exoplayer.rtsp.d_2 client;
                                if (status != 401) {
                                    // For 461 the failure class depends on the request: method
                                    // code 10 whose Transport header lacks "TCP" yields
                                    // RtspMediaSource.d_2, every other case RtspMediaSource.c_2,
                                    // both carrying the method name and status.
                                    if (status == 461) {
                                        String message = androidx.media3.exoplayer.rtsp.h_2.j(method) + " " + status;
                                        String transport = request.headers.b("Transport");
                                        Objects.requireNonNull(transport);
                                        androidx.media3.exoplayer.rtsp.d_2.b(listener.this$0,
                                                method == 10 && !transport.contains("TCP")
                                                        ? new RtspMediaSource.d_2(message)
                                                        : new RtspMediaSource.c_2(message));
                                        return;
                                    }
                                    // A 301 or 302 redirect resets p to 0 unless it is -1, then
                                    // needs a Location header; without one an error is passed to
                                    // this$0.a and handling stops.
                                    if (status == 301 || status == 302) {
                                        androidx.media3.exoplayer.rtsp.d_2 redirected = listener.this$0;
                                        if (redirected.p != -1) {
                                            redirected.p = 0;
                                        }
                                        String location = headers.b("Location");
                                        if (location == null) {
                                            ((androidx.media3.exoplayer.rtsp.f_2.b_2) listener.this$0.a)
                                                    .c("Redirection without new location.", null);
                                            return;
                                        }
                                        Uri uri = Uri.parse(location);
                                        // i and k are both recomputed from the new URI before the
                                        // follow-up message with method code 2 is built for that
                                        // URI.
                                        listener.this$0.i = androidx.media3.exoplayer.rtsp.h_2.i(uri);
                                        listener.this$0.k = androidx.media3.exoplayer.rtsp.h_2.g(uri);
                                        androidx.media3.exoplayer.rtsp.d_2 target = listener.this$0;
                                        androidx.media3.exoplayer.rtsp.d_2.c_2 sender = target.h;
                                        Uri targetUri = target.i;
                                        sender.c(sender.a(2, target.l, RegularImmutableMap.EMPTY, targetUri));
                                        return;
                                    }
                                    client = listener.this$0;
                                    failure = new RtspMediaSource.c_2(androidx.media3.exoplayer.rtsp.h_2.j(method) + " "
                                            + status);
                                } else {
                                    client = listener.this$0;
                                    // A 401 is retried only when k is set and r is still false; r
                                    // becomes true after the retry, so a second 401 falls to the
                                    // generic failure below.
                                    if (client.k != null && !client.r) {
                                        ImmutableList<String> authHeaders = headers.a.get(
                                                androidx.media3.exoplayer.rtsp.e_2.a("WWW-Authenticate"));
                                        // An empty WWW-Authenticate list throws ParserException,
                                        // which the catch at the end of this block turns into a
                                        // reported failure.
                                        if (authHeaders.isEmpty()) {
                                            throw ParserException.createForMalformedContainer(
                                                    "Missing WWW-Authenticate header in a 401 response.", null);
                                        }
                                        // Each header value is parsed into o in turn and the loop
                                        // stops at the first whose a equals 2; if none does, o
                                        // holds the last value parsed.
                                        for (int i = 0; i < authHeaders.size(); i++) {
                                            listener.this$0.o = androidx.media3.exoplayer.rtsp.h_2.h(authHeaders.get(i));
                                            if (listener.this$0.o.a == 2) {
                                                break;
                                            }
                                        }
                                        listener.this$0.h.b();
                                        listener.this$0.r = true;
                                        return;
                                    }
                                    failure = new RtspMediaSource.c_2(androidx.media3.exoplayer.rtsp.h_2.j(method) + " "
                                            + status);
                                }
                                androidx.media3.exoplayer.rtsp.d_2.b(client, failure);
                                return;
                            }
                            // A 200 response is dispatched on the stored request's method code.
                            // The listed codes need no further work, and an unknown code throws
                            // IllegalStateException, which neither catch clause below handles, so
                            // it leaves run().
                            switch (method) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    return;
                                case 2:
                                    // The body joined earlier is parsed with SdpParser here, so a
                                    // bad body raises the exception that is reported as a failure.
                                    listener.a(new StreamResponse(headers, SdpParser.parse(body)));
                                    return;
                                case 4: {
                                    // If n is already set the reply is ignored. Otherwise an empty
                                    // Public list or one containing code 2 leads to a follow-up
                                    // with code 2, and a list without it reports "DESCRIBE not
                                    // supported.".
                                    ImmutableList methods = ImmutableList.copyOf(
                                            androidx.media3.exoplayer.rtsp.h_2.e(headers.b("Public")));
                                    if (listener.this$0.n != null) {
                                        return;
                                    }
                                    if (methods.isEmpty() || methods.contains(Integer.valueOf(2))) {
                                        androidx.media3.exoplayer.rtsp.d_2 client = listener.this$0;
                                        androidx.media3.exoplayer.rtsp.d_2.c_2 sender = client.h;
                                        Uri clientUri = client.i;
                                        sender.c(sender.a(2, client.l, RegularImmutableMap.EMPTY, clientUri));
                                        return;
                                    }
                                    ((androidx.media3.exoplayer.rtsp.f_2.b_2) listener.this$0.a)
                                            .c("DESCRIBE not supported.", null);
                                    return;
                                }
                                case 5:
                                    listener.b();
                                    return;
                                case 6: {
                                    String range = headers.b("Range");
                                    // A missing Range header falls back to SessionTiming.DEFAULT;
                                    // Range is parsed outside the inner try, so its parse errors
                                    // reach the outer catch.
                                    SessionTiming timing = range == null ? SessionTiming.DEFAULT : SessionTiming.parse(range);
                                    ImmutableList trackTimings;
                                    // A missing or unparseable RTP-Info header yields an empty
                                    // track list instead of failing the whole response.
                                    try {
                                        String rtpInfo = headers.b("RTP-Info");
                                        if (rtpInfo == null) {
                                            trackTimings = RegularImmutableList.EMPTY;
                                        } else {
                                            trackTimings = TrackTiming.parseList(rtpInfo, listener.this$0.i);
                                        }
                                    } catch (ParserException e) {
                                        trackTimings = RegularImmutableList.EMPTY;
                                    }
                                    listener.c(new StreamResponse(timing, trackTimings));
                                    return;
                                }
                                case 10: {
                                    String session = headers.b("Session");
                                    String transport = headers.b("Transport");
                                    // Both headers are required; a missing one throws
                                    // ParserException, which is reported as a failure below.
                                    if (session == null || transport == null) {
                                        throw ParserException.createForMalformedContainer("Missing mandatory session or transport header", null);
                                    }
                                    androidx.media3.exoplayer.rtsp.h_2.b_2 sessionHeader = androidx.media3.exoplayer.rtsp.h_2.f(session);
                                    // The state check requires p not to be -1 before p is set to 1
                                    // and l and m are taken from the two parts of the parsed
                                    // Session header, then g() runs.
                                    Checks.checkState(listener.this$0.p != -1);
                                    androidx.media3.exoplayer.rtsp.d_2 client = listener.this$0;
                                    client.p = 1;
                                    client.l = sessionHeader.a;
                                    client.m = sessionHeader.b;
                                    client.g();
                                    return;
                                }
                                default:
                                    throw new IllegalStateException();
                            }
                        } catch (ParserException e) {
                            error = e;
                        } catch (IllegalArgumentException e) {
                            error = e;
                        }
                        androidx.media3.exoplayer.rtsp.d_2.b(listener.this$0, new RtspMediaSource.c_2(error));
                    }
                } else {
                    // Requests from the server are answered with 405 Method Not Allowed
                    androidx.media3.exoplayer.rtsp.d_2.c_2 sender = listener.this$0.h;
                    // The request line must match pattern a; group 1 is checked by h_2.d and group
                    // 2 is parsed as a URI, and a failed check throws out of run().
                    Matcher matcher = androidx.media3.exoplayer.rtsp.h_2.a.matcher((CharSequence) lines.get(0));
                    Checks.checkArgument(matcher.matches());
                    String methodName = matcher.group(1);
                    Objects.requireNonNull(methodName);
                    androidx.media3.exoplayer.rtsp.h_2.d(methodName);
                    String uriText = matcher.group(2);
                    Objects.requireNonNull(uriText);
                    Uri.parse(uriText);
                    int blankLine = lines.indexOf("");
                    Checks.checkArgument(blankLine > 0);
                    List headerLines = lines.subList(1, blankLine);
                    androidx.media3.exoplayer.rtsp.e_2.a_2 builder = new androidx.media3.exoplayer.rtsp.e_2.a_2();
                    builder.b(headerLines);
                    androidx.media3.exoplayer.rtsp.e_2 headers = new androidx.media3.exoplayer.rtsp.e_2(builder);
                    String separator = androidx.media3.exoplayer.rtsp.h_2.h;
                    new Joiner(separator).join(lines.subList(blankLine + 1, lines.size()));
                    // Only CSeq is used from the request; the reply must carry the same number.
                    String cseq = headers.b("CSeq");
                    Objects.requireNonNull(cseq);
                    int sequence = Integer.parseInt(cseq);
                    androidx.media3.exoplayer.rtsp.d_2 client = sender.this$0;
                    // Reply headers are built from client.c, client.l and the request's CSeq; the
                    // check requires that CSeq then be present in them.
                    androidx.media3.exoplayer.rtsp.e_2.a_2 responseBuilder = new androidx.media3.exoplayer.rtsp.e_2.a_2(client.c,
                            client.l, sequence);
                    androidx.media3.exoplayer.rtsp.e_2 responseHeaders = new androidx.media3.exoplayer.rtsp.e_2(responseBuilder);
                    Checks.checkArgument(responseHeaders.b("CSeq") != null);
                    // The reply is a list of lines: the RTSP/1.0 405 status line, then one "name:
                    // value" line for each value of each header, so a header with two values gives
                    // two lines.
                    ImmutableList.Builder response = new ImmutableList.Builder<>();
                    response.add(Util.format("%s %s %s", "RTSP/1.0", 405, "Method Not Allowed"));
                    ImmutableListMultimap<String, String> headerMap = responseHeaders.a;
                    Iterator iterator = headerMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();
                        ImmutableList values = headerMap.get(name);
                        for (int i = 0; i < values.size(); i++) {
                            response.add(Util.format("%s: %s", name, values.get(i)));
                        }
                    }
                    // Two empty entries close the reply after the header lines.
                    response.add("");
                    response.add("");
                    ImmutableList message = response.build();
                    // The finished reply goes first to d_2.c and then to j.c on the same client.
                    androidx.media3.exoplayer.rtsp.d_2.c(sender.this$0, message);
                    sender.this$0.j.c(message);
                    // a only grows: with a at 4, an incoming CSeq of 7 raises it to 8, while a
                    // CSeq of 2 leaves it at 4.
                    sender.a = Math.max(sender.a, sequence + 1);
                }
                return;
            }
            case 14: {
                SessionManager manager = (SessionManager) this.target;
                LoginCallback callback = (LoginCallback) this.argument;
                // A saved login is restored only if it is non-empty and auto-login is on;
                // TextUtils.isEmpty treats null as empty, so a null value also leads to a fresh
                // login.
                if (!TextUtils.isEmpty(manager.account.getSavedLogin()) && manager.account.isAutoLogin()) {
                    manager.restore(Json.parse(manager.account.getSavedLogin()).getAsJsonObject(), callback);
                } else {
                    manager.login(callback);
                }
                return;
            }
            case 15:
                // The target list and argument list are passed to FileUtil.merge in that order.
                FileUtil.merge((List) this.target, (List) this.argument);
                return;
            case 16: {
                ParseRequest request = (ParseRequest) this.target;
                VideoItem item = (VideoItem) this.argument;
                try {
                    // The parse runs on the request's executor, and this thread blocks for up to
                    // 15000 ms waiting for it.
                    request.executor.submit(new ArgumentTask(request, item, 16)).get(15000L, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    request.onFailed();
                }
                return;
            }
            case 17: {
                HomeActivity activity = (HomeActivity) this.target;
                WeatherRepository.WeatherNow weather = (WeatherRepository.WeatherNow) this.argument;
                try {
                    // Views are looked up by id on every run, and each may be null, so every write
                    // is guarded separately.
                    ImageView iconView = (ImageView) activity.findViewById(R.id.mini_weather_icon);
                    TextView locationView = (TextView) activity.findViewById(R.id.mini_weather_location);
                    TextView conditionView = (TextView) activity.findViewById(R.id.mini_weather_condition);
                    TextView tempView = (TextView) activity.findViewById(R.id.mini_weather_temp);
                    if (weather == null) {
                        String cityName = activity.getCityName();
                        if (locationView != null) {
                            locationView.setText(cityName);
                        }
                        if (conditionView != null) {
                            conditionView.setText("晴");
                        }
                        if (tempView != null) {
                            tempView.setText("25°");
                        }
                        if (iconView != null) {
                            iconView.setImageResource(R.drawable.ic_weather_100);
                        }
                    } else {
                        String cityName = activity.getCityName();
                        if (locationView != null) {
                            locationView.setText(cityName);
                        }
                        if (conditionView != null) {
                            conditionView.setText(weather.weather);
                        }
                        if (tempView != null) {
                            tempView.setText(weather.temperature);
                        }
                        // Same rule as the fragment: a nonzero iconRes is used as is, zero is
                        // mapped from iconCode. A null iconView returns early, and that skips only
                        // the icon write.
                        int iconRes = weather.iconRes;
                        if (iconRes != 0) {
                            if (iconView == null) {
                                return;
                            }
                        } else {
                            iconRes = AppConfig.weatherIcon(weather.iconCode);
                            if (iconView == null) {
                                return;
                            }
                        }
                        iconView.setImageResource(iconRes);
                    }
                } catch (Exception e) {
                    StringBuilder message = new StringBuilder();
                    Log.e("HomeActivity", message.append("更新天气显示失败: ").append(e.getMessage()).toString());
                }
                return;
            }
            case 18: {
                SearchActivity activity = (SearchActivity) this.target;
                String keyword = (String) this.argument;
                KeywordAdapter adapter = activity.keywordAdapter;
                // Moves the keyword to the front. Example: [a, b, c] with b gives index 1 and
                // becomes [b, a, c], so all rows are marked changed; a new keyword is inserted at
                // 0 as one new row.
                int index = adapter.items.indexOf(keyword);
                if (index == -1) {
                    adapter.items.add(0, keyword);
                    adapter.notifyItemRangeInserted(0, 1);
                } else {
                    adapter.items.remove(index);
                    adapter.items.add(0, keyword);
                    adapter.notifyItemRangeChanged(0, adapter.items.size());
                }
                // Keep at most 8 keywords
                if (adapter.items.size() > 8) {
                    adapter.items.remove(8);
                    adapter.notifyItemRemoved(8);
                }
                KeywordAdapter.Listener listener = adapter.owner;
                // The owner is cast to SearchActivity, so it must be one; it gets the updated
                // count before the list is saved.
                int count = adapter.getItemCount();
                ((SearchActivity) listener).onHistoryChanged(count);
                // The whole list is stored as JSON under "keyword", so the saved order matches the
                // order shown.
                SettingStore.put("keyword", App.instance.gson.toJson(adapter.items));
                return;
            }
            case 19: {
                ListCallback callback = (ListCallback) this.target;
                List items = (List) this.argument;
                // The argument list replaces the adapter's items on the callback's owner.
                callback.owner.adapter.setItems(items);
                return;
            }
            case 20: {
                Video1Activity activity = (Video1Activity) this.target;
                String source = (String) this.argument;
                // The source string is loaded with a second argument of 0.
                activity.load(source, 0);
                return;
            }
            case 21: {
                SearchHistoryCallback callback = (SearchHistoryCallback) this.target;
                List items = (List) this.argument;
                // The list is handed to the static VideoActivity.showList together with the
                // callback's activity.
                VideoActivity.showList(callback.activity, items);
                return;
            }
            case 22:
                this.updateWeatherViews();
                return;
            // Every code not listed above lands here, so target must be a DownloadTask and
            // argument an Exception for those codes.
            default: {
                DownloadTask task = (DownloadTask) this.target;
                // Only the exception's message reaches the listener, and that message may be null.
                Throwable error = (Exception) this.argument;
                task.listener.error(error.getMessage());
                return;
            }
        }
    }
}
