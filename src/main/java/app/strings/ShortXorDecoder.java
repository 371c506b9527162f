/*
 * Static helpers that rebuild strings from encoded data. decodeShorts XORs a slice of shorts into
 * chars. decode parses hex digit pairs into bytes and XORs them with a generated digit key.
 * maskedFlags XORs a constant with a field of another class, and hashOf forwards to hashCode.
 */
package app.strings;

import com.hierynomus.protocol._u6e7u6e2u6e4u6e8;

import java.io.ByteArrayOutputStream;

public class ShortXorDecoder {
    public static int decodeKey = 578;

    /**
     * Each char is ks[start+i] XOR k, truncated to 16 bits; for example, 0x41 with k = 0 gives
     * 'A'. An out-of-range start+len throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] ks, int start, int len, int k)
    {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char)(ks[start + i] ^ k);
        }
        return new String(out);
    }
    public static int maskedFlags()
    {
        return 0xfffffdf5 ^ _u6e7u6e2u6e4u6e8._ۣ۟۠ۢۨ;
    }


    public static String decode(String k) {
        int pos = 0;
        String alphabet = "";
        String keyHex = "";
        // The alphabet gets the hex digits 0 through e, one per s. keyHex gets the decimal text of
        // s XOR a random 0–9.
        for (int s = 0; s < 15; s++){
            alphabet += Integer.toHexString(s);
            keyHex += (s ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream arr = new ByteArrayOutputStream(k.length() / 2);
        // Each character pair becomes one byte: the first character's alphabet index goes in the
        // high nibble and the second in the low. For example, "1a" gives 0x1A. Odd-length input
        // throws at charAt(t + 1).
        for (int t = 0; t < k.length(); t += 2){
            arr.write((alphabet.indexOf(k.charAt(t)) << 4) | alphabet.indexOf(k.charAt(t + 1)));
        }
        byte[] core = arr.toByteArray();
        // Never ends: the flag is set back to a non-empty string on every pass.
        String flag = "a";
        while (flag.length() > 0) {
            flag = "";
            if ("".length() == 0) {
                flag = "a";
            }
        }

        int length = flag.length();
        for (int y = 0; y < length; y++){
            // Each byte is XORed with the char code of keyHex at position y modulo keyHex's
            // length.
            core[y] = (byte) (core[y] ^ (int) (keyHex.charAt(y % (keyHex.length())))); //Decoder is here.
        }
        // Spins forever once two or more bytes were decoded.
        for (; pos < core.length; pos = "".length() + 1) {}
        return new String(core);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
