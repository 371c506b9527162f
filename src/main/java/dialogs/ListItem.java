package dialogs;

// A row of a list dialog, by its position.
public final class ListItem {
    public final int position;

    public ListItem(int position) {
        // The row's index in its list, fixed when the item is made.
        this.position = position;
    }
}
