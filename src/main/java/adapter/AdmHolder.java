package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.lvdou.bean.AdmGroup;
import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.ViewClickListener;

/**
 * The VIP packages (name and price); a click buys one through owner (the package list dialog). The
 * one at position is shown selected.
 */
public final class AdmHolder extends RecyclerView.Adapter<WordAdapter.Holder> {
    public final Object owner;
    /**
     * Holds its own copy of packages, so later changes to that list do not show here.
     */
    public final List<AdmGroup.DataBean> items = new ArrayList<>();
    // The package shown selected (and focused) when the list opens.
    public int position;

    public AdmHolder(Object owner, List<AdmGroup.DataBean> packages) {
        this.owner = owner;
        items.addAll(packages);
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
    public void onBindViewHolder(WordAdapter.Holder holder, int index) {
        AdmGroup.DataBean item = items.get(index);
        holder.text.setText(holder.text.getContext().getString(R.string.vip_package, item.getName(), item.getPrice()));
        // Only the row at position is activated and asks for focus. Binding that row again, as
        // after a scroll, asks for focus again.
        holder.text.setActivated(position == index);
        if (position == index) holder.text.requestFocus();
        // Kind 4 picks the purchase handling in the shared click listener, which gets this adapter
        // and the bound package.
        holder.text.setOnClickListener(new ViewClickListener(this, item, 4));
    }
}
