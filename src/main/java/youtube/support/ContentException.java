/*
 * Content-level extractor failure, carrying a message and an optional cause.
 */
package youtube.support;

public class ContentException extends ExtractorException
{
    public ContentException(final String message) {
        super(message);
    }
    
    public ContentException(final String message, final Throwable th) {
        super(message, th);
    }
}
