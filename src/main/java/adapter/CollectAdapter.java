package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.List;

import app.bean.Site;
import app.bean.SiteResult;

/**
 * The sites that answered a search, after an "all" entry that gathers every site's videos. A
 * click selects an entry and shows its videos through owner.
 */
public final class CollectAdapter extends RecyclerView.Adapter<WordAdapter.Holder> {
    public interface Listener {
        void onSelect(SiteResult entry);

        void onAdded(SiteResult result);
    }

    public final Listener owner;
    public final List<SiteResult> items = new ArrayList<>();
    public int position;

    /**
     * Entry 0 starts as the "all" entry with key "all"; addResult appends sites behind it.
     */
    public CollectAdapter(Listener owner, String allName) {
        this.owner = owner;
        Site all = new Site();
        all.key = "all";
        all.name = allName;
        items.add(new SiteResult(all, new ArrayList<>()));
    }

    /**
     * Adds a site's answer (none when it found nothing) and puts its videos into "all"; owner
     * hears of it. spanCount is the owner's column count (the kind-switch caller passes it).
     */
    public void addResult(SiteResult result, int spanCount, boolean select) {
        // A site that found nothing adds no entry, so owner never hears of it.
        if (result.items.isEmpty()) return;
        items.add(result);
        // Every site's videos are also appended to entry 0, so its count is the sum: sites with 3
        // and 5 videos make "all" 8.
        items.get(0).items.addAll(result.items);
        notifyItemInserted(items.size() - 1);
        // The new row and the "all" row, whose count changed, are both redrawn.
        notifyItemChanged(0);
        owner.onAdded(result);
        // Selecting comes after onAdded, so owner knows of the result before it is shown.
        if (select) select(items.size() - 1);
    }

    public void select(int index) {
        position = index;
        owner.onSelect(items.get(index));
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
        SiteResult entry = items.get(index);
        // Shows the site name and its video count, for example "all 8".
        holder.text.setText(entry.getSite().getName() + " " + entry.items.size());
        // Takes the position at click time rather than the bind-time index, which can go stale
        // after inserts.
        holder.text.setOnClickListener(view -> select(holder.getBindingAdapterPosition()));
    }
}
