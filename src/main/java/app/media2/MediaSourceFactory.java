/*
 * Builds media sources and shared playback helpers. createMediaSource turns a link, headers,
 * subtitles and DRM data into a source. A link holding several URL and duration parts becomes one
 * concatenated source, built by calling itself for each part. Single sources read through a
 * cache-backed data source factory and a shared allocator. These shared objects, and the disk
 * cache, are created lazily under the class lock and reused until release drops them. Smaller
 * helpers pick caption styling, subtitle MIME types and track overrides.
 */
package app.media2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.accessibility.CaptioningManager;

import app.bean.Drm;
import app.bean.Subtitle;
import app.config.AppConfig;
import app.net.TextDownloader;
import server.Server;

import app.task.e0_2;
import app.task.m_2;

import com.ixtevex.android.tv.App;

import d8.t_2;
import d8.v;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.media.s0_2;

import p2.f0_2;
import p2.w_2;

import q1.i_2;
import q1.k0_2;

import t1.b0_2;

import w1.k_2;
import w1.p_2;

import x1.o_2;
import x1.r_2;

import y2.j_2;

public final class MediaSourceFactory {
    public static p_2 dataSourceFactory;
    public static x1.c_2.b_2 cacheDataSourceFactory;
    public static j_2 allocator;
    public static v1.c_2 databaseProvider;
    public static r_2 cache;

    public static f4.a_2 getCaptionStyle() {
        // Uses the system caption style when that setting is on. Otherwise it builds a fixed style
        // from constants.
        return AppConfig.isSystemCaption() ? f4.a_2.a(((CaptioningManager) App.instance.getSystemService(Context.CAPTIONING_SERVICE)).getUserStyle()) : new f4.a_2(-1, 0, 0, 1, -16777216, null);
    }

    public static x1.a_2 getCache() {
        Class<MediaSourceFactory> lock;
        lock = MediaSourceFactory.class;
        synchronized (lock) {
            if (cache == null) {
                // The cache lives in an exo folder under the path from s0_2.h and is created only
                // once per release cycle.
                File cacheDir = new File(s0_2.h() + File.separator + "exo");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                o_2 evictor = new o_2();
                v1.c_2 provider;
                // This lock is on the same class as the outer block. Java monitors are reentrant,
                // so nesting it cannot deadlock.
                synchronized (lock) {
                    if (databaseProvider == null) {
                        databaseProvider = new v1.c_2(App.instance);
                    }
                    provider = databaseProvider;
                }
                cache = new r_2(cacheDir, evictor, provider);
            }
            r_2 existing = cache;
            try {
                return existing;
            } catch (Throwable ignored) {
                throw new IllegalMonitorStateException();
            }
        }
    }

    public static synchronized p_2 getDataSourceFactory() {
        if (dataSourceFactory == null) {
            // HTTP type 0 selects the k_2.a_2 builder. Any other value wraps the client from
            // TextDownloader.
            if (AppConfig.getHttpType() == 0) {
                k_2.a_2 factoryBuilder = new k_2.a_2();
                factoryBuilder.e = true;
                dataSourceFactory = factoryBuilder;
            } else {
                dataSourceFactory = new y1.b_2.a_2(TextDownloader.client());
            }
        }
        return dataSourceFactory;
    }

    public static void selectTrack( m_2 track, int i,  List<Integer> list) {
        e0_2 mappingTrackSelector = (e0_2) track;
        // An index past the end is ignored. Otherwise the selector's parameters are rebuilt with a
        // k0_2 made from entry i and the list.
        if (i < mappingTrackSelector.C().a.size()) {
            mappingTrackSelector.a(mappingTrackSelector.O().a().f(new k0_2(mappingTrackSelector.C().a.get(i).b, list)).a());
        }
    }
    public static  w_2 createMediaSource(Map<String, String> map,  String videoLink,  String mimeType,  List<Subtitle> extraSubtitles, Subtitle additionalSubtitle, Drm drmData, int videoType) {
        w_2 mediaSource;
        Class<MediaSourceFactory> lock;
        Uri parsedUri = s0_2.L0(videoLink);
        if (additionalSubtitle != null) {
            // This appends to the caller's list, so the caller sees the extra subtitle afterwards.
            extraSubtitles.add(additionalSubtitle);
        }
        // An explicit MIME type wins. Video types 3001 and 3003 fall back to the HLS playlist
        // type. Other types leave it unset.
        String finalMimeType = mimeType != null ? mimeType : (videoType == 3003 || videoType == 3001) ? "application/x-mpegURL" : null;
        if (parsedUri.getUserInfo() != null) {
            // User info in the URI, such as user:pass, is passed through s7.e_2.d and stored as
            // the Authorization header in the caller's map.
            map.put("Authorization", s7.e_2.d(parsedUri.getUserInfo()));
        }
        // A link such as a|||5000***b|||7000 is split into parts. Each part with both fields
        // becomes a source built from its URL, with the number after ||| parsed as its duration.
        // The sources are concatenated in order. A part lacking ||| is skipped, and a non-numeric
        // number throws NumberFormatException.
        if (videoLink.contains("***") && videoLink.contains("|||")) {
            s7.e_2.m(4, "initialCapacity");
            Object[] sourceList = new Object[4];
            String[] sources = videoLink.split("\\*\\*\\*");
            int index = 0;
            for (String mp4 : sources) {
                String[] parts = mp4.split("\\|\\|\\|");
                if (parts.length >= 2) {
                    long duration = Long.parseLong(parts[1]);
                    // Null is passed as the extra subtitle so it is not appended again on every
                    // part. The original mimeType is passed, not finalMimeType.
                    mediaSource = createMediaSource(map, parts[0], mimeType, extraSubtitles, null, drmData, videoType);
                    Objects.requireNonNull(mediaSource);
                    s0_2.w(!(mediaSource instanceof f0_2) || duration != -9223372036854775807L, "Progressive media source must define an initial placeholder duration.");
                    p2.j_2.c_2 holder = new p2.j_2.c_2(mediaSource, index, b0_2.Z(duration));
                    index++;
                    // grow the backing array when it is full
                    if (sourceList.length < index) {
                        // Capacity starts at 4. Once index exceeds it, t_2.b_2.b decides the new
                        // size.
                        sourceList = Arrays.copyOf(sourceList, t_2.b_2.b(sourceList.length, index));
                    }
                    sourceList[index - 1] = holder;
                }
            }
            // If no part had both a URL and a duration, index stays 0 and this check is handed
            // false.
            s0_2.l(index > 0, "Must add at least one source to the concatenation.");
            q1.t_2.c_2 emptyBuilder = new q1.t_2.c_2();
            emptyBuilder.b = Uri.EMPTY;
            // The concatenation gets an item with an empty URI and only the first index holders.
            return new p2.j_2(emptyBuilder.a(), v.j(sourceList, index), null);
        }
        x1.c_2.b_2 cacheFactory;
        synchronized (lock = MediaSourceFactory.class) {
            if (cacheDataSourceFactory == null) {
                w1.j_2.a_2 upstreamFactory = new w1.j_2.a_2(App.instance, getDataSourceFactory());
                x1.a_2 cacheInstance = getCache();
                x1.c_2.b_2 factory = new x1.c_2.b_2();
                factory.a = cacheInstance;
                factory.f = upstreamFactory;
                factory.c = null;
                factory.e = true;
                factory.g = 2;
                cacheDataSourceFactory = factory;
            }
            // The normalized headers go to the shared dataSourceFactory on every call, not only
            // when it is created. This relies on dataSourceFactory existing whenever
            // cacheDataSourceFactory does, and release clears both.
            dataSourceFactory.b(HeaderUtils.normalize(map));
            cacheFactory = cacheDataSourceFactory;
        }
        j_2 alloc;
        synchronized (lock) {
            // The allocator is built once and shared by every source created afterwards.
            if (allocator == null) {
                j_2 newAllocator = new j_2();
                synchronized (newAllocator) {
                    newAllocator.a = 64;
                }
                synchronized (newAllocator) {
                    newAllocator.c = 338400;
                }
                allocator = newAllocator;
            }
            alloc = allocator;
        }
        p2.n_2 mediaFactory = new p2.n_2(cacheFactory, alloc);
        q1.t_2.c_2 builder = new q1.t_2.c_2();
        builder.b = parsedUri;
        if (!extraSubtitles.isEmpty()) {
            ArrayList subList = new ArrayList<>();
            for ( Subtitle sub : extraSubtitles) {
                // Each subtitle contributes its getConfig value. An empty list leaves the builder
                // untouched.
                subList.add(sub.getConfig());
            }
            builder.h = v.l(subList);
        }
        if (drmData != null) {
            // The scheme is chosen by substring, checking playready, then widevine, then clearkey,
            // and otherwise i_2.a. For example, a type of com.widevine.alpha selects i_2.d.
            UUID uuid = (drmData.getType()).contains("playready") ? i_2.e : (drmData.getType()).contains("widevine") ? i_2.d : (drmData.getType()).contains("clearkey") ? i_2.c : i_2.a;
            q1.t_2.f_2.a_2 drmBuilder = new q1.t_2.f_2.a_2(uuid);
            // A key starting with http is used as the license URL as is. Otherwise the key is
            // passed through s7.e_2.c and appended to the local server's license/ address.
            String licenseUri = drmData.getKey().startsWith("http") ? drmData.getKey() : Server.Holder.INSTANCE.getAddress("license/") + s7.e_2.c(drmData.getKey());
            drmBuilder.b = licenseUri != null ? Uri.parse(licenseUri) : null;
            builder.e = new q1.t_2.f_2.a_2(new q1.t_2.f_2(drmBuilder));
        }
        if (finalMimeType != null) {
            builder.c = finalMimeType;
        }
        return mediaFactory.a(builder.a());
    }

    public static String getSubtitleMimeType( String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The checks are case-sensitive. Anything unmatched, such as movie.ASS or a URL ending in
        // a query string, is treated as SubRip. Null or empty input returns an empty string.
        if (url.endsWith(".vtt")) {
            return "text/vtt";
        }
        if (url.endsWith(".ssa") || url.endsWith(".ass")) {
            return "text/x-ssa";
        }
        return (url.endsWith(".ttml") || url.endsWith(".xml") || url.endsWith(".dfxp")) ? "application/ttml+xml" : "application/x-subrip";
    }

    public static void release() {
        // Calls p on the cache, if there is one, then drops every shared instance so the next call
        // builds them again.
        r_2 existing =  cache;
        if (existing != null) {
            existing.p();
        }
        dataSourceFactory = null;
        cacheDataSourceFactory = null;
        allocator = null;
        databaseProvider = null;
        cache = null;
    }
}
