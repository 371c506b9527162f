package com.hierynomus.protocol;

// Opaque value that ShortXorDecoder.maskedFlags() mixes in.
public class _u6e7u6e2u6e4u6e8 {
    /**
     * Not final, so a write here changes the value that every later read sees.
     */
    public static int _ۣ۟۠ۢۨ = 0x20a;
}
