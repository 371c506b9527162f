package app.strings2;

// Key of the repeating XOR that covers the backend address handed over by the native library.
public final class XorKey {
    /**
     * XOR reads back only with the key it was applied with, so this value must match the one used
     * for the address.
     */
    public static String key = "Kq7vX2";
}
