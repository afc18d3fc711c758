package com.ixtebex.crypto;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

public final class DeshCrypto {

    public static final DeshCrypto INSTANCE = new DeshCrypto();
    public static final int KEY_SIZE = 8;
    private static final boolean LIBRARY_LOADED;

    static {
        // The key comes from this native library, so it must load before any instance method runs.
        boolean loaded;
        try {
            System.loadLibrary("deshcrypto");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            // The library is not in this tree: requests are signed with an all-zero key instead.
            loaded = false;
        }
        LIBRARY_LOADED = loaded;
    }

    /**
     * Filled on the first sign call and reused after that; it is not guarded, so two first calls
     * at once may each fetch the key.
     */
    private static byte[] cachedKey;

    private DeshCrypto() {}

    /** Returns the lowercase hex HMAC-SHA256 of the data, keyed with the native key. */
    public final String sign(String data) {
        try {
            String signature;
            if (cachedKey == null) {
                cachedKey = LIBRARY_LOADED ? getKeyBytes() : new byte[KEY_SIZE];
            }

            SecretKeySpec keySpec = new SecretKeySpec(cachedKey, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(keySpec);
            // Each digest byte becomes two hex characters, so a 32-byte HMAC-SHA256 gives a
            // 64-character string.
            byte[] digest = mac.doFinal(data.getBytes(Charsets.UTF_8));
            char[] hexChars = new char[digest.length * 2];
            int length = digest.length;

            for (int i = 0; i < length; ++i) {
                // Masking with 255 turns the signed byte into 0..255, e.g. byte -1 becomes 255,
                // which gives "ff".
                int v = digest[i] & 255;
                int j = i * 2;
                hexChars[j] = "0123456789abcdef".charAt(v >>> 4);
                hexChars[j + 1] = "0123456789abcdef".charAt(v & 15);
            }

            signature = new String(hexChars);
            return signature;
        } catch (Throwable e) {
            // Any failure, including the checked exceptions from Mac, is passed on unchanged to
            // the caller, who does not have to declare it.
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable escapes as is; the
        // return type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }

    private final native byte[] getKeyBytes();
}
