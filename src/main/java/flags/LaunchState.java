package flags;

// Flags of the current launch.
public final class LaunchState {
    /**
     * Static, so it lasts for the process. It is false on every fresh start.
     */
    public static boolean noticeShown;
}
