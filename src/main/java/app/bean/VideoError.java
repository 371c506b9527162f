package app.bean;

// A playback error as the player's error row shows it.
public class VideoError {
    private final String message;

    public VideoError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the message, the text shown for the error.
     */
    @Override
    public String toString() {
        return message;
    }
}
