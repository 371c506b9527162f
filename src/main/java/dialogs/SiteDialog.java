package dialogs;

// List dialog; the kind switches scroll its list.
public final class SiteDialog {
    public final ListBinding binding;

    /**
     * This holds only the binding, whose list is the one scrolled.
     */
    public SiteDialog(ListBinding binding) {
        this.binding = binding;
    }
}
