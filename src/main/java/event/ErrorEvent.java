package event;

/**
 * An error of the detail screen: its type (2: the video has no sources) and a code.
 * Video1Activity.onErrorEvent tells the user.
 */
public final class ErrorEvent {
    /**
     * FLAG equals type 2, a video that has no sources.
     */
    public static final int FLAG = 2;

    public final int type;
    public final int code;

    public ErrorEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }
}
