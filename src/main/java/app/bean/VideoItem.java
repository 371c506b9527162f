package app.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A site's answer: its categories ("class"), or its videos ({"list": [videos], "msg": text});
 * and one source ("flag") of a video: its name, its episodes and the one selected.
 */
public class VideoItem {
    @SerializedName("class")
    private List<VodEntry> entries = new ArrayList<>();
    @SerializedName("list")
    private List<EpisodeItem> list;
    @SerializedName("msg")
    private String msg;
    private String flag;
    private String parseUrl = "";
    /**
     * Gson can set this to null from an explicit null; getParseType reads that as 0.
     */
    private Integer parseType = 0;
    private String danmaku;
    /**
     * final, so the list is filled in place and references to it stay valid.
     */
    private final List<EpisodeItem> episodes = new ArrayList<>();
    private int position;

    public VideoItem() {
    }

    public VideoItem(String flag) {
        this.flag = flag;
    }

    // A detail answer; text that doesn't parse gives an empty one.
    public static VideoItem objectFrom(String json) {
        try {
            VideoItem item = new Gson().fromJson(json, VideoItem.class);
            // Gson returns null for empty text, so callers never get null from here.
            return item == null ? new VideoItem() : item;
        } catch (Exception e) {
            return new VideoItem();
        }
    }

    public List<VodEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<VodEntry> entries) {
        this.entries = entries;
    }

    public List<EpisodeItem> getList() {
        return list == null ? Collections.emptyList() : list;
    }

    public String getMessage() {
        return msg == null ? "" : msg;
    }

    public boolean hasMessage() {
        return !TextUtils.isEmpty(msg);
    }

    public String getKey() {
        return flag == null ? "" : flag;
    }

    // The parse address of the source's links ("" for the config's), and whether they need one (1).
    public String getParseUrl() {
        return parseUrl == null ? "" : parseUrl;
    }

    public Integer getParseType() {
        return parseType == null ? 0 : parseType;
    }

    public void setParseType(Integer parseType) {
        this.parseType = parseType;
    }

    public String getDanmaku() {
        return danmaku;
    }

    public void setDanmaku(String danmaku) {
        this.danmaku = danmaku;
    }

    // Keeps the selection within the episodes after they changed.
    public void prepare() {
        // Call this after the episodes change: a stored position past the new end is pulled back
        // to the last episode.
        select(position);
    }

    public List<EpisodeItem> getEpisodes() {
        return episodes;
    }

    public int getPosition() {
        return position;
    }

    // Selects an episode, kept within the list.
    public void select(int position) {
        // Clamped to [0, size - 1]; with no episodes it becomes 0. E.g. 7 on 5 episodes gives 4,
        // and -2 gives 0.
        this.position = Math.max(0, Math.min(position, episodes.size() - 1));
    }

    public EpisodeItem getSelected() {
        // Relies on position being clamped by select or prepare after every change to the
        // episodes.
        return episodes.isEmpty() ? null : episodes.get(position);
    }

    @Override
    public String toString() {
        return getKey();
    }
}
