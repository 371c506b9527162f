package convert;

// Java values handed to a JS function.
public final class JsConverter {
    // The call's arguments as the function takes them: a copy, none for null.
    public static Object[] toArgs(Object[] args) {
        // The clone is shallow: the function cannot swap the caller's entries, but the element
        // objects are shared.
        return args == null ? new Object[0] : args.clone();
    }
}
