package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mianmiTV.yi.R;

import app.listener.ChoiceClickListener;

/**
 * The rows of a one-of-many choice: the chosen row is marked (activated); a click on a row
 * (ChoiceClickListener, default kind) chooses it in the item's selection, tells the listener and
 * redraws the rows.
 */
public final class ChoiceAdapter extends RecyclerView.Adapter<WordAdapter.Holder> {
    public interface Listener {
        void onItemClick(Choice item);
    }

    // Which entry of the choice is taken.
    public static final class Selection {
        /**
         * Not checked against the names; callers keep it between 0 and names.length - 1.
         */
        public int index;

        public void select(int index) {
            this.index = index;
        }
    }

    // The names offered and the selection among them.
    public static final class Choice {
        public final String[] names;
        /**
         * Private and final, so this choice keeps the same selection object for its whole life.
         */
        private final Selection selection = new Selection();

        public Choice(String[] names, int index) {
            this.names = names;
            selection.select(index);
        }

        public Selection getSelection() {
            return selection;
        }
    }

    public final Choice item;
    public final Listener listener;
    public int selected;

    public ChoiceAdapter(Choice item, Listener listener) {
        this.item = item;
        this.listener = listener;
        // A copy of the index taken at construction; later select calls on the item do not change
        // it.
        this.selected = item.getSelection().index;
    }

    @Override
    public int getItemCount() {
        // One row per name; an empty names array gives an empty list.
        return item.names.length;
    }

    @Override
    public WordAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false));
    }

    @Override
    public void onBindViewHolder(WordAdapter.Holder holder, int position) {
        holder.text.setText(item.names[position]);
        holder.text.setActivated(position == selected);
        // Passes the position at bind time; kind 1 is the listener's default choice handling.
        holder.text.setOnClickListener(new ChoiceClickListener(this, position, 1));
    }
}
