/*
 * An action whose onStart does nothing; the constructor passes its context straight to BaseAction.
 */
package app.strings2;

import action.ActionContext;
import action.BaseAction;

public final class EmptyAction extends BaseAction {
    public EmptyAction(ActionContext ctx) {
        super(ctx);
    }

    @Override
    public final void onStart() {
    }
}
