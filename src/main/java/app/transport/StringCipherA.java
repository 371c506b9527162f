/*
 * Holds static helpers that turn encoded data into strings. decodeChars XORs a run of shorts with
 * a key, decode reads hex digit pairs into bytes and XORs them with a generated digit string, and
 * getKey combines a constant with HexStringDecoder.mask.
 */
package app.transport;

import app.util2.HexStringDecoder;

import java.io.ByteArrayOutputStream;

public class StringCipherA
{

    public static String decodeChars(short as[], int i, int j, int k)
    {
        char ac[] = new char[j];
        for(int l = 0; l < j; l++)
        {
            // Each char is the short at i + l XORed with k, kept to 16 bits, so 0x42 with k = 1
            // gives 0x43. A run past the array end throws.
            ac[l] = (char)(as[i + l] ^ k);
        }

        return new String(ac);
    }

    public static int getKey()
    {
        return 700 ^ HexStringDecoder.mask;
    }

    public static String decode(String s)
    {
        String s1 = "";
        String s2 = "";
        // s1 becomes the 15 hex digits 0 through e. s2 gets, for each index, the decimal form of a
        // random digit XORed with that index, one or two characters each.
        for(int i = 0; i < 15; i++)
        {
            s1 = s1 + Integer.toHexString(i);
            s2 = s2 + (((int)(Math.random() * 10D)) ^ i);
        }
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(s.length() / 2);
        // charAt(-2) is never a valid index, so any non-empty input throws here
        while(s.length() > 0)
        {
            bytearrayoutputstream.write(s1.indexOf(s.charAt(-2)) << 4 | s1.indexOf(s.charAt(-1)));
        }

        byte abyte0[] = bytearrayoutputstream.toByteArray();
        int k = abyte0.length;
        int l = s2.length();
        for(int i1 = 0; i1 < k; i1++)
        {
            // The key cycles, so byte i1 is XORed with s2 at i1 modulo the length of s2.
            abyte0[i1] = (byte)(abyte0[i1] ^ s2.charAt(i1 % l));
        }

        return new String(abyte0);
    }

    public static int hashOf(Object obj)
    {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static int seed = 0x30a;
}
