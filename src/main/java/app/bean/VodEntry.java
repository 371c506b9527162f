package app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A category of a site (type_id, type_name); a folder video opens as one. page is the next page
 * to load.
 */
public class VodEntry {
    @SerializedName("type_id")
    private String id;
    @SerializedName("type_name")
    private String name;
    /**
     * transient, so it is not read from the answer and stays 0 until init sets the first page.
     */
    public transient int page;

    // Starts the category's paging over.
    public void init() {
        page = 1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
