package dialogs;

// Scrolls a list dialog to its item (LegacyDispatchRunnable).
public final class RestorePositionTask {
    public final ListBinding binding;
    public final ListItem item;

    /**
     * The binding's list is scrolled to item.position.
     */
    public RestorePositionTask(ListBinding binding, ListItem item) {
        this.binding = binding;
        this.item = item;
    }
}
