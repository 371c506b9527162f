package dialog;

import android.view.View;

/**
 * An action button of the card dialog: 0 closes it, a group's button goes on to enter the card
 * bought there.
 */
public final class DialogClick implements View.OnClickListener {
    public final AdmDialog dialog;
    public final int group;

    public DialogClick(AdmDialog dialog, int group) {
        this.dialog = dialog;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        // group is fixed when the listener is made: one DialogClick per button.
        dialog.confirm(group);
    }
}
