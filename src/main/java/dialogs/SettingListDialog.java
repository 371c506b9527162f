package dialogs;

// List dialog; the kind switches scroll its list.
public final class SettingListDialog {
    public final ListBinding binding;

    /**
     * This holds only the binding, whose list is the one scrolled.
     */
    public SettingListDialog(ListBinding binding) {
        this.binding = binding;
    }
}
