/*
 * Decodes strings from two encodings: a slice of shorts XORed with an int key, and hex text turned
 * into bytes and XORed with a key string generated per call. xorValue combines XorConstants.mask
 * with a constant, and hashOf and offset are simple statics.
 */
package app.util2;

import java.io.ByteArrayOutputStream;

import constants.XorConstants;

public class HexStringDecoder {
    /**
     * Throws ArrayIndexOutOfBoundsException when start+len passes the array end, and
     * NegativeArraySizeException for negative len.
     */
    public static String decodeShorts(short[] ks, int start, int len, int k)
    {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char)(ks[start + i] ^ k);
        }
        return new String(out);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Reads XorConstants.mask at call time, so the result follows any change to that field.
     */
    public static int xorValue() {
        return XorConstants.mask ^ 0x255;
    }

    public static int offset = -96;

    public static String decode(String k) {
        int pos = 0;
        String alphabet = "";
        String keyHex = "";
        // keyHex gets the decimal text of s ^ r for each s in 0..14, where r is random in 0–9. Its
        // length can vary from call to call.
        for (int s = 0; s < 15; s++){
            alphabet += Integer.toHexString(s);
            keyHex += (s ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream arr = new ByteArrayOutputStream(k.length() / 2);
        // Reads the input two characters at a time, one byte per pair, so the output holds
        // k.length()/2 bytes.
        for (int t = 0; t < k.length(); t += 2){
            arr.write((alphabet.indexOf(k.charAt(t)) << 4) | alphabet.indexOf(k.charAt(t + 1)));
        }
        byte[] core = arr.toByteArray();

        for (int y = 0; y < core.length; y++){
            // For example, byte 0x31 XORed with char '3' (0x33) becomes 0x02.
            core[y] = (byte) (core[y] ^ (int) keyHex.charAt(y % keyHex.length())); //Decoder is here.
        }
        // Spins forever once two or more bytes were decoded.
        for (; pos < core.length; pos = "".length() + 1) {}
        return new String(core);
    }
}
