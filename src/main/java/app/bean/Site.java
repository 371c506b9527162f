package app.bean;

/**
 * A video site of the config: its search answers {"list": [...], "pagecount": n} at
 * api?wd=keyword&pg=page.
 */
public class Site {
    public String key = "";
    public String name = "";
    public String api = "";
    /**
     * Only 1 counts as searchable. A missing field keeps the default 1.
     */
    public int searchable = 1;
    // The player the site's videos play with ("playerType" of the config), -1 for the setting's.
    public int playerType = -1;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getPlayerType() {
        return playerType;
    }

    public boolean isSearchable() {
        return searchable == 1;
    }
}
