/*
 * Holds one shared flag that SeedingSecureRandom sets the first time any instance produces random
 * bytes.
 */
package app.crypto;

public final class SeedState {
    public static boolean seeded = false;
}
