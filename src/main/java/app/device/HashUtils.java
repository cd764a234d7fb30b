/*
 * Turns a string into a fixed-length lowercase hex digest of its UTF-8 bytes. Null passes through
 * as null.
 */
package app.device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing helpers.
 */
public class HashUtils {

    /**
     * Returns the lowercase hex MD5 of the string's UTF-8 bytes, or null for null.
     */
    public static String hash(String value) {
        // A null input gives null rather than an exception, so callers can hash an absent value
        // directly.
        if (value == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0–255 and padding with %02x gives exactly two digits per byte, so the
                // 16 digest bytes make 32 characters; byte 0x0a becomes "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a standard algorithm, so its absence is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
