package app.shuffle;

import app.cipher.CipherInfo;

/**
 * Produces the next ordering of cipher types for a rule.
 */
public interface Permutation {
    CipherInfo permute();
}
