package youtube.support;

/**
 * Exception with a fixed private-video message.
 */
public final class PrivateVideoException extends ChannelMixException
{
    public PrivateVideoException() {
        super("This video is private.");
    }
}
