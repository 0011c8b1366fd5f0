/*
 * Generates a fresh RSA key pair so the encrypter's output can be decrypted and compared. It also
 * checks that a broken key fails as one RuntimeException with a fixed message, and that two calls
 * for the session key return equal strings.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RsaEncrypterTest {

    @Test
    public void textEncryptedWithTheServersKeyDecryptsWithItsPrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // Base64.DEFAULT wraps lines, so the encrypter has to accept a key with line breaks.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);

        String encrypted = new RsaEncrypter().encrypt("4111 1111 1111 1111", publicKey);

        // Decrypting with PKCS#1 padding checks that the encrypter's Base64 output uses that
        // padding.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        assertEquals("4111 1111 1111 1111", new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void aBrokenKeyFailsAsOneUncheckedError() {
        // assertThrows accepts any RuntimeException subclass; only the message pins down the
        // error.
        RuntimeException error = assertThrows(RuntimeException.class, () -> new RsaEncrypter().encrypt("text", "bm90IGEga2V5"));
        assertEquals("Encryption exception", error.getMessage());
    }

    @Test
    public void theReportedSessionKeyIsMadeOnceAndKeptForLaterCalls() {
        RsaEncrypter encrypter = new RsaEncrypter();
        String first = encrypter.getEncodedKey();
        // Only equality of the two returned strings is checked.
        assertEquals(first, encrypter.getEncodedKey());
    }
}
