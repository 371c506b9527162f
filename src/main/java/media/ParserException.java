package media;

// media3's ParserException with the factory the RTSP code calls for malformed messages.
public final class ParserException extends androidx.media3.common.ParserException {
    private ParserException(String message, Throwable cause) {
        super(message, cause, true, androidx.media3.common.C.DATA_TYPE_MEDIA);
    }

    public static ParserException createMalformed(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
