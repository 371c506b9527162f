/*
 * Exception for music-premium-only videos, sharing the channel-mix parent type.
 */
package youtube.support;

public final class PremiumVideoException extends ChannelMixException {
    public PremiumVideoException(final String string) {
        super(string);
    }
    
    public PremiumVideoException() {
        super("This video is a YouTube Music Premium video");
    }
}
