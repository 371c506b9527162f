package app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One site's search answer: its videos and page count, and the site they came from.
 */
public class SiteResult {
    @SerializedName("list")
    public List<EpisodeItem> items = new ArrayList<>();
    @SerializedName("pagecount")
    public int pageCount;
    /**
     * transient, so Gson neither reads nor writes it; the caller sets the site after parsing.
     */
    public transient Site site;

    public SiteResult() {
    }

    public SiteResult(Site site, List<EpisodeItem> items) {
        this.site = site;
        this.items = items;
    }

    public Site getSite() {
        return site;
    }
}
