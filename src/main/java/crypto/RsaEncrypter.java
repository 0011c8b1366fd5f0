/*
 * Encrypts text with an RSA public key given as Base64 and returns the ciphertext as Base64; it
 * also returns the key held by the lazy provider, encoded as Base64.
 */
package crypto;

import app.presentation2.ErrorHandler;

import android.util.Base64;

import app.util4.Lazy;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import security.Encrypter;

public final class RsaEncrypter implements Encrypter {

    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public final Lazy keyProvider = new Lazy(new ErrorHandler(29));

    @Override
    public String encrypt(String encrypted, String publicKey) {
        try {
            // Expects Base64 of an X.509 SubjectPublicKeyInfo key; a null or malformed key ends in
            // the wrapped exception below.
            byte[] decodedBytes = Base64.decode(publicKey.getBytes(CHARSET), Base64.DEFAULT);
            X509EncodedKeySpec specs = new X509EncodedKeySpec(decodedBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(specs);
            // PKCS#1 v1.5 padding caps the input at the key length in bytes minus 11, e.g. 245
            // UTF-8 bytes for a 2048-bit key; longer text fails in doFinal.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] inputBytes = encrypted.getBytes(CHARSET);
            return Base64.encodeToString(cipher.doFinal(inputBytes), Base64.DEFAULT);
        } catch (Exception e) {
            throw new RuntimeException("Encryption exception", e);
        }
    }

    @Override
    public String getEncodedKey() {
        SecretKey key = (SecretKey) keyProvider.get();
        return Base64.encodeToString(key.getEncoded(), Base64.DEFAULT);
    }
}
