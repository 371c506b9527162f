/*
 * Holds a registered action's settings as an ActionContext whose fields are final; the constructor
 * copies each field of a mutable Builder once, so a builder changed later does not alter a config
 * already built.
 */
package actions;

import action.ActionContext;
import callback.LoginCallback;

// Settings of a registered action, copied from its builder.
public final class ActionConfig implements ActionContext {
    public final int priority;
    public final boolean enabled;
    public final String label;
    public final LoginCallback callback;

    /**
     * The builder must not be null; builder fields left unset arrive as 0, false or null.
     */
    public ActionConfig(Builder builder) {
        priority = builder.priority;
        enabled = builder.enabled;
        label = builder.label;
        callback = builder.callback;
    }

    public static final class Builder {
        public int priority;
        public boolean enabled;
        public String label;
        public LoginCallback callback;
    }
}
