/*
 * Wraps one operand and an integer kind into a Predicate whose test picks one of three checks.
 * Kind 0 asks NtlmAuthenticator whether the operand challenge carries the tested flag. Kind 1 is
 * an instance-of check against the operand class. Any other kind compares the tested entry's "key"
 * string with the operand text.
 */
package com.hierynomus.smbj.auth;

import keys.KeyStrings;

import com.hierynomus.ntlm.messages.NtlmChallenge;
import com.hierynomus.ntlm.messages.NtlmNegotiateFlag;

import entries.ConfigEntry;

import java.util.function.Predicate;

/**
 * Predicate whose test is chosen by {@code kind}.
 */
public final class FilterPredicate implements Predicate {
    /**
     * Picks the branch in test, and every value other than 0 and 1 takes the key comparison.
     */
    public final int kind;
    public final Object operand;
    public FilterPredicate(Object operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }
    @Override
    public final boolean test(Object o) {
        switch (this.kind) {
            // Both casts are unchecked at compile time, so a wrong operand or argument type throws
            // ClassCastException at test time rather than at construction.
            case 0 -> { return NtlmAuthenticator.challengeHasFlag((NtlmChallenge) this.operand, (NtlmNegotiateFlag) o); }
            case 1 -> { return ((Class<?>) this.operand).isInstance(o); }
            default -> {
                String targetKey = (String) this.operand;
                ConfigEntry entry = (ConfigEntry) o;
                String key = KeyStrings.key;
                // The lookup uses the literal "key" with an empty-string default, and equals is
                // called on that result, so a null targetKey simply gives false.
                return entry.getString("key", "").equals(targetKey);
            }
        }
    }
}
