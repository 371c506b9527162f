package config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

import app.bean.Parse;
import app.bean.Site;

/**
 * The video config in use: its id (cid) and its sites, read from the config JSON
 * ({"sites": [{"key", "name", "api", "searchable"}, ...]}).
 */
public final class SiteConfig {
    public static final class Holder {
        public static final SiteConfig INSTANCE = new SiteConfig();
    }

    private final List<Site> sites = new ArrayList<>();
    private final List<Parse> parses = new ArrayList<>();
    private final List<String> flags = new ArrayList<>();
    private int cid;

    /**
     * Reads the shared instance, which is the only one load() fills.
     */
    public static int getCid() {
        return Holder.INSTANCE.cid;
    }

    // The parse services of the config ("parses": [{name, url}]).
    public List<Parse> getParses() {
        return parses;
    }

    // The sources whose links always need a parse ("flags").
    public List<String> getFlags() {
        return flags;
    }

    public List<Site> getSites() {
        return sites;
    }

    // The site of a key, or null.
    public Site getSite(String key) {
        for (Site site : sites) {
            // A linear scan, so with duplicate keys the first site wins.
            if (site.getKey().equals(key)) return site;
        }
        return null;
    }

    // The site the home shows: the config's first, or an empty site (no key) without sites.
    public Site getCurrent() {
        // Each call without sites returns a new empty Site, not a shared one.
        return sites.isEmpty() ? new Site() : sites.get(0);
    }

    public void load(int cid, String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        // A missing "sites" key makes Gson return null, which becomes an empty list and not an
        // error.
        List<Site> items = App.instance.gson.fromJson(object.get("sites"), new TypeToken<List<Site>>() {}.getType());
        // Malformed JSON or sites throw before cid or the list changes. If parses or flags throw,
        // the new sites are already in place.
        this.cid = cid;
        sites.clear();
        if (items != null) sites.addAll(items);
        List<Parse> parseItems = App.instance.gson.fromJson(object.get("parses"), new TypeToken<List<Parse>>() {}.getType());
        List<String> flagItems = App.instance.gson.fromJson(object.get("flags"), new TypeToken<List<String>>() {}.getType());
        parses.clear();
        flags.clear();
        if (parseItems != null) {
            // Each parse is rebuilt with its list position as the third argument, so the config's
            // first parse gets 0.
            for (int i = 0; i < parseItems.size(); i++) parses.add(new Parse(parseItems.get(i).toString(), parseItems.get(i).getUrl(), i));
        }
        if (flagItems != null) flags.addAll(flagItems);
    }
}
