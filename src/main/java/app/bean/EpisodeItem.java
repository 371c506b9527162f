package app.bean;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A video of a site's answer (vod_* fields, its sources in vod_play_from / vod_play_url), or one
 * episode of a source (a name and its address). A vod_tag of "folder" marks an entry that opens a
 * list instead of a video. siteKey is the site it came from.
 */
public class EpisodeItem {
    @SerializedName("vod_id")
    private String vodId;
    @SerializedName("vod_name")
    private String vodName;
    @SerializedName("vod_pic")
    private String vodPic;
    @SerializedName("vod_remarks")
    private String vodRemarks;
    @SerializedName("vod_tag")
    private String vodTag;
    /**
     * transient fields are skipped by Gson and are set after parsing.
     */
    private transient String siteKey;
    @SerializedName("vod_year")
    private String vodYear;
    @SerializedName("vod_area")
    private String vodArea;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("vod_actor")
    private String vodActor;
    @SerializedName("vod_director")
    private String vodDirector;
    @SerializedName("vod_content")
    private String vodContent;
    @SerializedName("vod_play_from")
    private String vodPlayFrom;
    @SerializedName("vod_play_url")
    private String vodPlayUrl;
    @SerializedName("parse")
    private Integer parse;
    private String url;
    /**
     * Built on the first getFlags call and cached after that.
     */
    private transient List<VideoItem> flags;
    // The site a search result came from: the card's badge shows its name.
    public transient Site badgeData;

    public EpisodeItem() {
    }

    // An episode: its name and address; the address is its id.
    public EpisodeItem(String name, String url) {
        this.vodName = name;
        this.vodId = url;
        this.url = url;
    }

    private static String text(String value) {
        // Null becomes "" and whitespace is trimmed, so these getters never return null.
        return value == null ? "" : value.trim();
    }

    public String getId() {
        return text(vodId);
    }

    public String getName() {
        return text(vodName);
    }

    public String getDisplayName(String name) {
        // Falls back to the given name when this one is blank after trimming.
        return getName().isEmpty() ? name : getName();
    }

    public String getPic() {
        return text(vodPic);
    }

    public String getPicOrDefault(String pic) {
        return getPic().isEmpty() ? pic : getPic();
    }

    public String getRemarks() {
        return text(vodRemarks);
    }

    public String getYear() {
        return text(vodYear);
    }

    public String getArea() {
        return text(vodArea);
    }

    public String getTypeName() {
        return text(typeName);
    }

    public String getTypeId() {
        return text(typeId);
    }

    public String getActor() {
        return text(vodActor);
    }

    public String getDirector() {
        return text(vodDirector);
    }

    public String getContent() {
        return text(vodContent);
    }

    public String getUrl() {
        return text(url);
    }

    // The sources: vod_play_from names them ("a$$$b"), vod_play_url lists each one's episodes
    // ("name$url#name$url$$$..."); an entry without a name takes its number.
    public List<VideoItem> getFlags() {
        // Once built, the list is reused; changing the play fields afterwards has no effect.
        if (flags != null) return flags;
        flags = new ArrayList<>();
        // If either field is null or empty, an empty list is cached.
        if (TextUtils.isEmpty(vodPlayFrom) || TextUtils.isEmpty(vodPlayUrl)) return flags;
        String[] names = vodPlayFrom.split("\\$\\$\\$");
        String[] urls = vodPlayUrl.split("\\$\\$\\$");
        // Pairs names and url lists by index and drops the extras: 3 names and 2 url lists give 2
        // sources.
        for (int i = 0; i < names.length && i < urls.length; i++) {
            VideoItem flag = new VideoItem(names[i].trim());
            // Every source takes the video's parse value, which may be null.
            flag.setParseType(parse);
            String[] episodes = urls[i].split("#");
            for (int j = 0; j < episodes.length; j++) {
                String[] parts = episodes[j].split("\\$");
                // Only the first two parts are used: "ep1$u1" gives name "ep1". An entry without
                // "$" is named by its 1-based place, so the third entry is "3". Empty entries are
                // skipped but still count toward the numbering.
                if (parts.length > 1) flag.getEpisodes().add(new EpisodeItem(parts[0].trim(), parts[1].trim()));
                else if (!parts[0].trim().isEmpty()) flag.getEpisodes().add(new EpisodeItem(String.valueOf(j + 1), parts[0].trim()));
            }
            flags.add(flag);
        }
        return flags;
    }

    // What the cards show: the note is the remarks, the caption the year, the badge the site.
    public String getNote() {
        return getRemarks();
    }

    public String getCaption() {
        return getYear();
    }

    public String getBadgeText() {
        // Empty when no site is set.
        return badgeData == null ? "" : badgeData.getName();
    }

    public String getImageUrl() {
        return getPic();
    }

    // A card without a name hides its title.
    public int getNameVisibility() {
        return getName().isEmpty() ? View.GONE : View.VISIBLE;
    }

    public boolean isFolder() {
        // An exact, case-sensitive match; a null tag is not a folder.
        return "folder".equals(vodTag);
    }

    public String getSiteKey() {
        // Unlike the other getters, this may return null when no site key was set.
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    @Override
    public String toString() {
        // The trimmed name, never null.
        return getName();
    }
}
