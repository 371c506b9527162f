package widget;

import android.content.Context;
import android.widget.FrameLayout;

import dialogs.PopupDialog;

// View that DispatchRunnable 27 moves into a popup; pendingTask runs once the popup shows.
public class FloatingView extends FrameLayout {
    public PopupDialog dialog;
    /**
     * Public and mutable: holders read and set both fields directly.
     */
    public Runnable pendingTask;

    public FloatingView(Context context) {
        super(context);
    }
}
