/*
 * Computes a lowercase hex MD5 of a sticker file's bytes from offset 8, after setting bit 3 of the
 * byte at offset 20. For non-tray stickers, hashing stops before the last 'EXIF' marker.
 * Otherwise, the final byte is left out. Failures are logged to the crash reporter and return an
 * empty result.
 */
package app.sticker

import app.core.AppServices
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class StickerHasher {
    companion object {
        fun md5Hash(fileContent: ByteArray, isTray: Boolean): String {
            try {
                // bytes is the caller's array, not a copy, so the bit set at offset 20 stays in
                // fileContent after the call.
                var bytes = fileContent

                var index = -1
                var found = false

                if (!isTray) {
                    /* Search backwards for the 'EXIF' marker; when found,
                     * hashing stops right before it.
                     */
                    for (i in bytes.size - 5 downTo 1) {
                        if (bytes.copyOfRange(
                                i,
                                i + 4
                            ).toString(Charsets.UTF_8) == "EXIF"
                        ) {
                            // The range end is exclusive, so with 'EXIF' at offset 100, index is
                            // 99 and the hash covers bytes 8 to 98.
                            index = i - 1
                            found = true
                            break
                        }
                    }
                }

                var md5er = MessageDigest.getInstance("MD5")
                // set bit 3 of byte 20 before hashing
                bytes[20] = (bytes[20].toInt() or 8).toByte()

                md5er.update(bytes.copyOfRange(8, if (found) index else bytes.size - 1))
                val digest = md5er.digest()
                val fileOutputHash = BigInteger(1, digest)
                return fileOutputHash.toString(16)
            } catch (e: IOException) {
                AppServices.getCrashReporter().logNonFatal(Throwable("sticker to md5 failed"))
                return ""
            } catch (e: NoSuchAlgorithmException) {
                AppServices.getCrashReporter().logNonFatal(Throwable("sticker to md5 failed"))
                return ""
            }
        }
    }
}
