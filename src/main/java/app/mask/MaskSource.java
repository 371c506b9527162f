package app.mask;

// Opaque value for StringDecoder.keyMask(): with the high bit clear the mask stays negative.
public final class MaskSource {
    /**
     * Public and non-final, so a write anywhere changes what every later reader sees.
     */
    public static int value = 0x7a;
}
