package security;

/**
 * Encrypts values for the server with its public key and gives the client's own secret key in a
 * form that can be sent.
 */
public interface Encrypter {
    String encrypt(String value, String publicKey);

    String getEncodedKey();
}
