/*
 * Fills ranking cards from RankingItem fields: the rank number, poster, name, remarks, content and
 * a formatted play count. setItems replaces the list and redraws every card. Each bind sets the
 * texts, attaches a click handler carrying this adapter, the item and tag 5, then clears the
 * poster and reloads it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mianmiTV.yi.R;

import app.listener.ViewClickListener;
import app.util3.ImageLoader;
import bean.RankingItem;

import java.util.ArrayList;
import java.util.List;

// One ranking list: position, poster, name, remarks, content and play count of each film.
public final class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.Holder> {
    /**
     * This context is used both to inflate the cards and to format the play-count text.
     */
    public final Context context;
    public final List<RankingItem> items = new ArrayList<>();

    public RankingAdapter(Context context) {
        this.context = context;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView ranking;
        public final ImageView pic;
        public final TextView name;
        public final TextView remarks;
        public final TextView content;
        public final TextView playCount;

        public Holder(View view) {
            super(view);
            ranking = view.findViewById(R.id.ranking);
            pic = view.findViewById(R.id.pic);
            name = view.findViewById(R.id.name);
            remarks = view.findViewById(R.id.remarks);
            content = view.findViewById(R.id.content);
            playCount = view.findViewById(R.id.playCount);
        }
    }

    public void setItems(List<RankingItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cards are inflated with the stored context rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RankingItem item = items.get(position);
        // String.valueOf turns the rank into text, so the number is shown as it is.
        holder.ranking.setText(String.valueOf(item.ranking));
        holder.name.setText(item.vodName);
        holder.remarks.setText(item.vodRemarks);
        holder.content.setText(item.vodContent);
        // The play count fills the ranking_play_count format string, giving a localized label
        // around the number.
        holder.playCount.setText(context.getString(R.string.ranking_play_count, item.playCount));
        holder.itemView.setOnClickListener(new ViewClickListener(this, item, 5));
        // Clearing first stops a recycled card from showing the previous film's poster while the
        // new one loads, or when there is no poster.
        holder.pic.setImageDrawable(null);
        // An empty poster address skips loading and leaves the image blank; vodPic must not be
        // null, because isEmpty is called on it.
        if (!item.vodPic.isEmpty()) {
            ImageLoader.loadImage(item.vodName, item.vodPic, holder.pic, ImageView.ScaleType.CENTER_CROP, false);
        }
    }
}
