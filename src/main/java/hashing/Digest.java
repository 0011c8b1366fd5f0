package hashing;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes bytes with a message digest; the kind names the use (kind 9 hashes the user's phone for
 * the analytics user property), and every kind hashes with SHA-256.
 */
public final class Digest {
    public final int kind;

    public Digest(int kind) {
        this.kind = kind;
    }

    public final byte[] digest(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
