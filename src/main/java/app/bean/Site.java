package app.bean;

/**
 * A video site of the config: its search answers {"list": [...], "pagecount": n} at
 * api?wd=keyword&pg=page.
 */
public class Site {
    public String key = "";
    public String name = "";
    public String api = "";
    public int searchable = 1;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isSearchable() {
        return searchable == 1;
    }
}
