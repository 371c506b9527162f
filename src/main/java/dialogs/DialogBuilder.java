package dialogs;

// Dialog builder; a Holder updates its dialog's content when ActionRunnable 24 runs.
public final class DialogBuilder {

    public abstract static class Holder {
        /**
         * Called to refresh a dialog's content. Each Holder decides what that means.
         */
        public abstract void update();
    }
}
