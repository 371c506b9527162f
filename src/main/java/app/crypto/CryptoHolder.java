/*
 * Wraps a new CryptoRandom as the CryptoProvider engine; the static instance field is never
 * assigned within this class.
 */
package app.crypto;

import engine.CryptoProvider;
import engine.CryptoRandom;

public final class CryptoHolder {
    public static CryptoHolder instance;

    public final CryptoProvider engine;

    public CryptoHolder() {
        CryptoRandom cryptoRandom = new CryptoRandom();
        new SeedingSecureRandom();
        this.engine = cryptoRandom;
    }
}
