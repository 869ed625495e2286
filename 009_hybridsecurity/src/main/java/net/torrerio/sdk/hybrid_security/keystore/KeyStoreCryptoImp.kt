/*
 * Encrypts strings with AES-GCM under one fixed 128-bit key derived from a string constant, and
 * reverses the process. encrypt draws a 12-character alphanumeric IV, initialises the instance's
 * single cipher with it, and returns the UTF-8 bytes of "Base64(IV)]Base64(ciphertext)". decrypt
 * splits that text at the separator and re-initialises the same cipher in decrypt mode with the
 * recovered IV. It then runs the cipher over the decoded ciphertext.
 */
package net.torrerio.sdk.hybrid_security.keystore

import android.security.keystore.KeyProperties

import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.math.min
import kotlin.random.asKotlinRandom

import net.torrerio.sdk.hybrid_security.decodeBase64
import net.torrerio.sdk.hybrid_security.encodeBase64

internal class KeyStoreCryptoImp : KeyStoreCrypto {
    companion object {
        private val secret by lazy { "SECRET_KEY_PLACEHOLDER" }

        private val bytesOfKey by lazy { getKeyBytes(secret) }

        private val IV_SEPARATOR by lazy { "]" }

        private val provider by lazy { "AndroidKeyStore" }

        private val ALGORITHM by lazy { KeyProperties.KEY_ALGORITHM_AES }

        private val BLOCK_MODE by lazy { KeyProperties.BLOCK_MODE_GCM }

        private val PADDING by lazy { KeyProperties.ENCRYPTION_PADDING_NONE }

        /**
         * Resolves to "AES/GCM/NoPadding". GCM needs no padding because it encrypts like a stream
         * cipher.
         */
        private val TRANSFORMATION by lazy { ALGORITHM + '/' + BLOCK_MODE + '/' + PADDING }

        private val RETRY_DO_FINAL by lazy { 5 }

        private val random by lazy { SecureRandom().asKotlinRandom() }

        // Copies up to 16 bytes of the value into a zero-padded AES key
        private fun getKeyBytes(value: String): ByteArray {
            // A value of 20 UTF-8 bytes keeps only its first 16, and one of 3 bytes is followed by
            // 13 zeros, so the key is always 16 bytes (AES-128).
            val keyBytes = ByteArray(16)
            val byteArray = value.toByteArray(Charsets.UTF_8)
            System.arraycopy(byteArray, 0, keyBytes, 0, min(byteArray.size, 16))

            return keyBytes
        }

        private val secretKeySpec by lazy { SecretKeySpec(bytesOfKey, ALGORITHM) }

        private var decryptErrorCount = 0
    }

    /**
     * Created on first use, which the init block forces at construction. A Cipher is stateful, so
     * every encrypt and decrypt re-initialises it before doFinal.
     */
    private val cipher by lazy { Cipher.getInstance(TRANSFORMATION) }

    init {
        println("Cipher ProviderInfo: ${cipher.provider.info}")
        println("secretKey: $secretKeySpec")
    }

    /**
     * 62 symbols. Each encrypt reshuffles shuffledChars and picks 12 random indexes into it, and
     * the same index may be picked more than once.
     */
    private val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')

    private var shuffledChars = charPool.sorted()

    override fun encrypt(data: String): ByteArray {
        // 12 ASCII characters give a 12-byte GCM IV. Its Base64 form is 16 characters with no
        // padding and can never contain the "]" separator.
        val count = 12
        shuffledChars = shuffledChars.shuffled(random)

        val indexes: List<Int> = (0 until count).map { random.nextInt(0, charPool.size) }
        val valuesList: List<Char> = indexes.map { shuffledChars[it] }
        val builder = StringBuilder()
        // Every element is the same builder, so the first one holds the whole IV
        val iv: String = valuesList.map { builder.append(it) }[0].toString()
        val ivBytes = iv.toByteArray(Charsets.UTF_8)
        val ivBase64 = ivBytes.encodeBase64()

        // A 128-bit tag is appended, so the ciphertext is 16 bytes longer than the plaintext.
        val gcmSpec = GCMParameterSpec(128, ivBytes) //IV

        // Must run before encryptWithIv, whose doFinal relies on this initialised state.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, gcmSpec) //IV

        val ivString = ivBase64 + IV_SEPARATOR
        // Example: 5 plaintext bytes give 21 ciphertext bytes, which is 28 Base64 characters, so
        // the result is 16 + 1 + 28 = 45 bytes.
        return try {
            encryptWithIv(data, ivString)
        } catch (ex: Exception) {
            println(ex.message.toString())
            throw ex
        }.toByteArray(Charsets.UTF_8)
    }

    override fun decrypt(encryptedData: ByteArray): String {
        if (encryptedData.isNotEmpty()) {
            try {
                return decryptWithIv(encryptedData)
            } catch (ex: Exception) {
                throw Exception("Decrypt from encryptedData: $encryptedData error:\n ${ex.stackTrace.contentToString()}")
            }
        }

        throw Exception("EncryptedData: $encryptedData is empty...")
    }

    private fun encryptWithIv(data: String, iv: String): String {
        try {
            val byteArray = data.toByteArray(Charsets.UTF_8)
            val bytes = cipher.doFinal(byteArray)
            val encodedString = bytes.encodeBase64()
            return iv + encodedString
        } catch (ex: Exception) {
            throw Exception("Encrypt Data: $data error: ${ex.stackTrace.contentToString()}")
        }
    }

    private fun decryptWithIv(bytes: ByteArray): String {
        val dataString = String(bytes, Charsets.UTF_8)
        // Well-formed input yields exactly two parts. A missing or extra "]" falls through to the
        // IllegalArgumentException below, which decrypt then rewraps.
        val parts = dataString.split(IV_SEPARATOR.toRegex())
        if (parts.size == 2) {
            val ivBase64 = parts[0]
            val encodedString = parts[1]

            val ivBytes = ivBase64.decodeBase64()
            val gcmSpec = GCMParameterSpec(128, ivBytes) //IV
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, gcmSpec) //IV
            decryptErrorCount = 0
            try {
                val byteArray = decryptBase64(encodedString)
                return String(byteArray, Charsets.UTF_8)
            } catch (ex: Exception) {
                throw Exception("Decode Error for $encodedString: ${ex.message}")
            }
        }

        throw IllegalArgumentException("Passed data is incorrect. There was no IV specified with it.")
    }


    /**
     * Needs the cipher already in decrypt mode with the matching IV. GCM checks the tag in
     * doFinal, so altered ciphertext or a wrong IV throws and is rewrapped here.
     */
    private fun decryptBase64(encodedString: String): ByteArray {
        if (encodedString.isNotEmpty()) {
            try {
                val decodedBytes: ByteArray = encodedString.decodeBase64()
                return cipher.doFinal(decodedBytes)
            } catch (ex: Exception) {
                if (decryptErrorCount < 1)
                    println("Decrypt: $encodedString error: ${ex.stackTrace.contentToString()}")

                decryptErrorCount++
                throw Exception("Decrypt - getBytesFrom(): $encodedString error: ${ex.message}")
            }
        }

        throw Exception("EncodedString is empty!")
    }
}
