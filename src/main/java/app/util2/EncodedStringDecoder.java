/*
 * Converts encoded input back into strings in two ways: XORing a short-array slice with a key, or
 * reading hex pairs into bytes that are XORed with a generated key string. It also offers a
 * hashCode pass-through, a static offset and a value masked against StringDecoderAlt.mask.
 */
package app.util2;

import java.io.ByteArrayOutputStream;

import app.util3.StringDecoderAlt;

public class EncodedStringDecoder {
    /**
     * Output length is len. Char i comes from ks[start+i] ^ k, keeping the low 16 bits.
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

    public static String decode(String k) {
        int pos = 0;
        String alphabet = "";
        String keyHex = "";
        // Fifteen passes build the digit alphabet 0–e and append one random-dependent number per
        // pass to keyHex.
        for (int s = 0; s < 15; s++){
            alphabet += Integer.toHexString(s);
            keyHex += (s ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream arr = new ByteArrayOutputStream(k.length() / 2);
        // Two input characters form one byte, high nibble first. An unlisted character yields
        // index -1, which sets every bit of the written value before write keeps the low eight.
        for (int t = 0; t < k.length(); t += 2){
            arr.write((alphabet.indexOf(k.charAt(t)) << 4) | alphabet.indexOf(k.charAt(t + 1)));
        }
        byte[] core = arr.toByteArray();

        // Every decoded byte is XORed with a keyHex char code, and the key repeats cyclically.
        for (int y = 0; y < core.length; y++){
            core[y] = (byte) (core[y] ^ (int) (keyHex.charAt(y % (keyHex.length())))); //Decoder is here.
        }
        // Spins forever once two or more bytes were decoded.
        for (; pos < core.length; pos = "".length() + 1) {}
        return new String(core);
    }

    public static int offset = -302;

    /**
     * The result is recomputed from StringDecoderAlt.mask on each call.
     */
    public static int maskedValue()
    {
        return StringDecoderAlt.mask ^ 0xfffffd0a;
    }
}
