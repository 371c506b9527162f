package app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A video of a site's answer (vod_* fields). A vod_tag of "folder" marks an entry that opens a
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
    private transient String siteKey;

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    public String getId() {
        return text(vodId);
    }

    public String getName() {
        return text(vodName);
    }

    public String getPic() {
        return text(vodPic);
    }

    public String getRemarks() {
        return text(vodRemarks);
    }

    public boolean isFolder() {
        return "folder".equals(vodTag);
    }

    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }
}
