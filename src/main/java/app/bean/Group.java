package app.bean;

import com.ixtevex.android.tv.App;
import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of live channels. A hidden group is kept out of the group list; the keep group is the
 * one named after the kept channels.
 */
public class Group {
    /**
     * Group name, compared with the app's keep string by isKeep.
     */
    private String name;
    private boolean hidden;
    private List<Channel> channels = new ArrayList<>();

    public Group(String name, boolean hidden) {
        this.name = name;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * A group counts as the keep group only when its name equals the app's keep string, so a
     * source group with that same name counts too.
     */
    public boolean isKeep() {
        return name.equals(App.instance.getString(R.string.keep));
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void add(Channel channel) {
        channels.add(channel);
    }
}
