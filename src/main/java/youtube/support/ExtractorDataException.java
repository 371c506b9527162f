package youtube.support;

/**
 * Final content exception that takes a message only.
 */
public final class ExtractorDataException extends ContentException
{
    public ExtractorDataException(final String message) {
        super(message);
    }
}
