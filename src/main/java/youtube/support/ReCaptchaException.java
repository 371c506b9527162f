package youtube.support;

/**
 * Extractor exception raised when a reCaptcha challenge is requested.
 */
public final class ReCaptchaException extends ExtractorException
{
    public ReCaptchaException() {
        super("reCaptcha Challenge requested");
    }
}
