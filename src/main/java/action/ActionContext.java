package action;

// What an action is started with.
public interface ActionContext {
}
