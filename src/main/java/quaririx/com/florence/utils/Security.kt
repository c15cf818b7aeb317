/*
 * verifyPurchase runs its checks in order: empty inputs, then the key, then the signature's
 * base64, then the RSA check. The first three decide before any cryptography runs.
 */
package quaririx.com.florence.utils

import android.util.Base64

import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a purchase's data was signed by the store with the app's key.
 */
object Security {
    private const val KEY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * True only when signature is a valid signature of signedData for base64PublicKey (an
     * X.509-encoded RSA key in base64). Throws IOException when the key can't be read.
     */
    @Throws(IOException::class)
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // An empty key, data or signature gives false at once, never an exception.
        if (signedData.isEmpty() || base64PublicKey.isEmpty() || signature.isEmpty()) {
            return false
        }
        // The key is read before the signature, so a bad key throws IOException even when the
        // signature is also bad.
        val key = generatePublicKey(base64PublicKey)
        val signatureBytes = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            // A signature that is not base64 gives false rather than an exception.
            return false
        }
        val verifier = Signature.getInstance(SIGNATURE_ALGORITHM)
        verifier.initVerify(key)
        // toByteArray encodes in UTF-8, so the data must be the exact text that was signed.
        verifier.update(signedData.toByteArray())
        return verifier.verify(signatureBytes)
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        return try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: IllegalArgumentException) {
            throw IOException("Invalid key: $e")
        } catch (e: InvalidKeySpecException) {
            throw IOException("Invalid key specification: $e")
        }
    }
}
