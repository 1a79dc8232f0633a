package com.talvetra.commonim.crypto;

import com.talvetra.commonim.exception.DecryptionFailedException;
import com.talvetra.commonim.exception.EncryptionFailedException;

import java.io.IOException;

/**
 * Byte-level encryption contract. encrypt may fail with EncryptionFailedException or IOException,
 * decrypt only with DecryptionFailedException.
 */
public interface Cipher {

    /**
     * Generate a key.
     *
     */
    byte[] createKey() throws Exception;

    /**
     * Encrypt the plaintext message.
     *
     * @param message Plaintext message.
     * @return Ciphertext message.
     */
    byte[] encrypt(byte[] message) throws EncryptionFailedException, IOException;

    /**
     * Decrypt the provided ciphertext message.
     *
     * @param data Ciphertext message.
     * @return Decrypted plaintext message.
     * @throws DecryptionFailedException
     */
    byte[] decrypt(byte[] data)
            throws DecryptionFailedException;

    /**
     * Get the flags.
     *
     * @return Flags.
     */
    int getFlags();
    /**
     * Reports the cipher version; its values are defined by implementations.
     */
    int getVersion();
}
