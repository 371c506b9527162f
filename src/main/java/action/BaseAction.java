package action;

// An action bound to its context; subclasses say what starting it does.
public abstract class BaseAction {
    public final ActionContext context;

    public BaseAction(ActionContext context) {
        this.context = context;
    }

    /**
     * Runs when the action starts; the context given at construction is already set by then.
     */
    public abstract void onStart();
}
