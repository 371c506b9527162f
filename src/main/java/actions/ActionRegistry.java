package actions;

import action.BaseAction;

import java.util.ArrayList;
import java.util.List;

// The actions App registers at start.
public final class ActionRegistry {
    public static final ActionRegistry INSTANCE = new ActionRegistry();

    /**
     * A plain ArrayList: it keeps the order actions were added in and allows duplicates.
     */
    public final List<BaseAction> actions = new ArrayList<>();
}
