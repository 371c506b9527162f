package app.crypto;

import java.security.SecureRandom;

/**
 * SecureRandom whose nextBytes also sets SeedState.seeded, locking on SeedState.class so all
 * instances share one flag.
 */
public final class SeedingSecureRandom extends SecureRandom {
    @Override
    public final synchronized void nextBytes(byte[] dst) {
        // Records, once, that random bytes have been requested.
        synchronized (SeedState.class) {
            if (!SeedState.seeded) {
                SeedState.seeded = true;
            }
        }

        super.nextBytes(dst);
    }
}
