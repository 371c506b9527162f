package gate;

// Opaque flag: negative, so App's guarded branch never runs.
public final class GateFlags {
    public static int checkFlag() {
        // Always -1, the same on every call.
        return -1;
    }
}
