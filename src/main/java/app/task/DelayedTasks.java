package app.task;

import com.mianmiTV.yi.R;

import app.util3.ToastUtil;

// Tasks posted for later by the settings screens.
public final class DelayedTasks {
    // After the reset has removed the configs: the progress closes and the user is told.
    public static final Runnable afterClear = () -> {
        // This runs after the reset, so the progress shown for it closes before the done message
        // appears.
        ToastUtil.hideProgress();
        ToastUtil.show(R.string.reset_done);
    };
}
