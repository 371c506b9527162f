/*
 * Checked exception for channel mixes; the no-argument form supplies a fixed message about missing
 * video ids.
 */
package youtube.support;

public class ChannelMixException extends ContentException {
    public ChannelMixException(final String string) {
        super(string);
    }
    
    public ChannelMixException() {
        super("Channel Mix without a video id are not supported");
    }
}
