package dialog;

import android.view.View;

/**
 * A card group button of the card dialog: shows that group's card page.
 */
public final class MenuClick implements View.OnClickListener {
    public final AdmDialog dialog;
    public final int group;

    public MenuClick(AdmDialog dialog, int group) {
        this.dialog = dialog;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        // group is fixed when the button is made, so a button always shows the same page.
        dialog.select(group);
    }
}
