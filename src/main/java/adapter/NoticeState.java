/*
 * Lists backend notices, showing for each the text before the first bar of its content, or nothing
 * when the content is null. A notice is drawn activated while its id, as a string, is missing from
 * the read_messages list in ConfigStore. That list is read again on every bind, so a redrawn row
 * reflects the store at that moment.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemClickListener;
import config.ConfigStore;

/**
 * The notices of the backend config; a notice not read yet is shown activated. A click opens it
 * through owner (the notice dialog).
 */
public final class NoticeState extends RecyclerView.Adapter<WordAdapter.Holder> {
    public final Object owner;
    public final List<Adm.DataBean.NoticeListBean> items = new ArrayList<>();

    public NoticeState(Object owner, List<Adm.DataBean.NoticeListBean> notices) {
        this.owner = owner;
        // A null notice list gives an empty adapter instead of a failure.
        if (notices != null) items.addAll(notices);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WordAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false));
    }

    @Override
    public void onBindViewHolder(WordAdapter.Holder holder, int position) {
        Adm.DataBean.NoticeListBean item = items.get(position);
        List<String> read = ConfigStore.get("read_messages", new ArrayList<>());
        // The bar is escaped because split takes a regex; for example, "Update|details" shows
        // "Update", and content with no bar shows in full.
        holder.text.setText(item.getContent() == null ? "" : item.getContent().split("\\|")[0]);
        // An id of 12 is looked up as "12"; with nothing stored, the empty default list makes
        // every notice show as unread.
        holder.text.setActivated(!read.contains(String.valueOf(item.getId())));
        holder.text.setOnClickListener(new ItemClickListener(this, item, 2));
    }
}
