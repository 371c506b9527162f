/*
 * Static helpers that XOR shorts into chars, hex-decode a string to text, hash an object and mix a
 * constant with Constants.SEED.
 */
package request;

import java.io.ByteArrayOutputStream;

import common.Constants;

public class XorStrings {
    public static int offset = -7;

    // 逐字符异或还原字符串
    public static String xorChars(short data[], int offset, int length, int key) {
        char[] decryptedChars = new char[length];
        
        // 使用XOR运算进行解密
        for (int i = 0; i < length; i++) {
            // Char i is data[offset + i] XOR key, e.g. 0x70 ^ 0x31 = 0x41; reading past the end of
            // data throws.
            decryptedChars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(decryptedChars);
    }

    public static String unscramble(String input) {
        byte[] byteData;
        int offset;
        String hexChars = "";
        String keyStream = "";
        
        // 构建十六进制字符表和密钥流
        for (int seed = 0; seed < 15; seed ++) {
            // Builds "0123456789abcde" as the digit table, and a key string of decimal digits that
            // changes on each call through Math.random.
            hexChars = hexChars + Integer.toHexString(seed);
            keyStream = keyStream + (seed ^ (int)(10.0D * Math.random()));
        }
        
        // 将十六进制字符串转换为字节数组
        ByteArrayOutputStream bufferStrem = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i=i+2) {
            // Two chars per byte, high nibble first: "3c" gives 3<<4 | 12 = 60; odd-length input
            // throws StringIndexOutOfBoundsException.
            bufferStrem.write(hexChars.indexOf(input.charAt(i)) << 4 | hexChars.indexOf(input.charAt(i + 1)));
        }


        byteData = bufferStrem.toByteArray();
        for (offset = byteData.length; 0 < offset; offset--)
            byteData[offset - 1] = (byte)(byteData[offset - 1] ^ keyStream.charAt((offset - 1) % keyStream.length()));
        // Each byte is XORed with the same key character as in the backward pass, undoing it, so
        // the random key has no effect on the returned bytes.
        for (offset = 0; offset < byteData.length; offset++)
            byteData[offset] = (byte)(byteData[offset] ^ keyStream.charAt(offset % keyStream.length()));
        // Decoded with the platform default charset.
        return new String(byteData);
    }
    public static int mixedSeed() {
        return 0x35 ^ Constants.SEED;
    }
    public static int hashOf(Object value) {
        // Throws NullPointerException for a null value.
        return value.hashCode();
    }
}
