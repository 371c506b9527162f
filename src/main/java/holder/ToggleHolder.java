package holder;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.VideoDetail;
import app.listener.ItemClickListener;

/**
 * A check box row for a video: checking adds it to the owner's choice, unchecking removes it. The
 * box toggles before its click listener runs, so checked already holds the new state.
 */
public final class ToggleHolder extends RecyclerView.ViewHolder {
    public interface Owner {
        void add(VideoDetail item);

        void remove(VideoDetail item);
    }

    public final Owner owner;
    public boolean checked;

    public ToggleHolder(CheckBox view, Owner owner) {
        super(view);
        this.owner = owner;
        // This keeps checked in step with the box, including changes made by setChecked.
        view.setOnCheckedChangeListener((button, isChecked) -> checked = isChecked);
    }

    public void bind(VideoDetail item, boolean isChecked) {
        CheckBox box = (CheckBox) itemView;
        box.setText(item.getName());
        box.setChecked(isChecked);
        // checked is set by hand because setChecked fires no change when the state is already the
        // same.
        checked = isChecked;
        // A new listener is set on every bind, so a recycled row acts on its current video.
        box.setOnClickListener(new ItemClickListener(this, item, 9));
    }
}
