/*
 * Supplies one symmetric key that is generated on the first request, stored Base64-encoded in
 * private shared preferences and then cached in memory. It also makes random IVs sized by the same
 * KeySize. Key generation and IVs both draw from one SeedingSecureRandom.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import keyconfig.KeySize;
import keychain.KeyProvider;

public final class PrefsKeyProvider implements KeyProvider {
    public final SharedPreferences prefs;
    public final KeySize keySize;
    public final SeedingSecureRandom random;
    public byte[] key;
    public boolean keyLoaded;

    public PrefsKeyProvider(Context context) {
        this.keySize = KeySize.KEY_256;
        // The preferences file name embeds the key size's string form, so each size keeps a
        // separate stored key.
        this.prefs = context.getSharedPreferences("crypto." + keySize, Context.MODE_PRIVATE);
        this.random = new SeedingSecureRandom();
    }

    @Override
    public synchronized byte[] getKey() {
        // Only the first call touches preferences. Because the method is synchronized, two threads
        // cannot both generate and store different keys.
        if (!keyLoaded) {
            int keyLength = keySize.keyLength;
            String keyBase64 = prefs.getString("cipher_key", null);

            // A missing entry means no key exists yet, so a new one of keyLength random bytes is
            // created and saved.
            if (keyBase64 == null) {
                byte[] keyBytes = new byte[keyLength];
                random.nextBytes(keyBytes);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("cipher_key", Base64.encodeToString(keyBytes, 0));
                // commit writes synchronously, so the key is on disk before this call returns it.
                editor.commit();
                key = keyBytes;
            } else {
                key = Base64.decode(keyBase64, 0);
            }
        }

        keyLoaded = true;
        return key;
    }

    @Override
    public byte[] generateIv() {
        // Each call returns a new array of ivLength random bytes; IVs are not cached.
        byte[] iv = new byte[keySize.ivLength];
        random.nextBytes(iv);
        return iv;
    }
}
