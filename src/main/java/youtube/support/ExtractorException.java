/*
 * Checked root of the extractor exceptions, with an optional underlying cause.
 */
package youtube.support;

public class ExtractorException extends Exception
{
    public ExtractorException(final String message) {
        super(message);
    }
    
    public ExtractorException(final String message, final Throwable th) {
        super(message, th);
    }
}
