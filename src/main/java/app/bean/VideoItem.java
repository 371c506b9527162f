package app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A site's answer: its categories ("class").
 */
public class VideoItem {
    @SerializedName("class")
    private List<VodEntry> entries = new ArrayList<>();

    public List<VodEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<VodEntry> entries) {
        this.entries = entries;
    }
}
