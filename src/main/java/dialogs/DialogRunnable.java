package dialogs;

import android.view.View;

// Follow-up of a list dialog's scroll to the top: kind 1 focuses the first row.
public final class DialogRunnable implements Runnable {
    public final ListDialog dialog;
    public final int kind;

    public DialogRunnable(ListDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        // getChildAt(0) is the first row laid out. It is null when no row is laid out yet, and
        // then nothing gets focus.
        View first = dialog.recycler.getChildAt(0);
        if (kind == 1 && first != null) first.requestFocus();
    }
}
