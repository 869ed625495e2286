/*
 * Round-trips text and bytes through the network, stored-preference and database-field security
 * singletons, and checks that changing one byte or character of a ciphertext makes decryption
 * throw. Network ciphertext is also decrypted by a new NetworkCipher, the way the backend decrypts
 * it. The two keyed field ciphers are driven from two threads at once, and failures on those
 * threads are collected and asserted on the test thread.
 */
package net.torrerio.sdk.hybrid_security

import net.torrerio.sdk.hybrid_security.api.DaoSecurity
import net.torrerio.sdk.hybrid_security.api.KeyStoreSecurity
import net.torrerio.sdk.hybrid_security.api.NetworkSecurity
import net.torrerio.sdk.hybrid_security.cipher.NetworkCipher
import net.torrerio.sdk.hybrid_security.dao.CryptoGCMImpWithKey
import net.torrerio.sdk.hybrid_security.dao.CryptoGCMImpWithKeyForSegment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.crypto.AEADBadTagException

@RunWith(RobolectricTestRunner::class)
class SecurityTest {

    @Test
    fun networkPayloadRoundTripsAsTextAndBytes() {
        val network = NetworkSecurity.getInstance()
        val text = "{\"event\":\"register\",\"name\":\"Zoë\"}"
        val encryptedText = network.encrypt(text)
        // The plain JSON holds a non-ASCII letter, so the round trip also covers multi-byte UTF-8.
        assertNotEquals(text, String(encryptedText, Charsets.UTF_8))
        assertEquals(text, String(network.decrypt(encryptedText), Charsets.UTF_8))

        // These bytes are not valid text; 0x8b needs toByte() because a Kotlin byte literal stops
        // at 127.
        val bytes = byteArrayOf(0x1f, 0x8b.toByte(), 0, 1, 2, 3)
        val encryptedBytes = network.encrypt(bytes)
        // The backend undoes it with its own NetworkCipher.
        assertArrayEquals(bytes, NetworkCipher().decryptCipher.doFinal(encryptedBytes))
    }

    @Test
    fun storedPreferenceRoundTrips() {
        val keyStore = KeyStoreSecurity.getInstance()
        val first = keyStore.encrypt("licence-key-1")
        // A second encryption: a Cipher reused under the same key and IV refuses it.
        val second = keyStore.encrypt("2024-05-01")
        assertEquals("licence-key-1", keyStore.decrypt(first))
        assertEquals("2024-05-01", keyStore.decrypt(second))
    }

    @Test
    fun databaseFieldRoundTripsAndEmptyStaysEmpty() {
        val dao = DaoSecurity.getInstance()
        val name = dao.encrypt("AA:BB:CC:DD:EE:FF")
        // A second encryption: a Cipher reused under the same key and IV refuses it.
        val rssi = dao.encrypt("-67")
        // Database ciphertext is a String, so this check compares text rather than bytes.
        assertNotEquals("-67", rssi)
        assertEquals("AA:BB:CC:DD:EE:FF", dao.decrypt(name))
        assertEquals("-67", dao.decrypt(rssi))
        // An empty field decrypts to an empty string instead of throwing.
        assertEquals("", dao.decrypt(""))

        // The keyed field ciphers too take a second value, from two threads at once.
        for (keyed in listOf(CryptoGCMImpWithKey.getInstance(), CryptoGCMImpWithKeyForSegment.getInstance())) {
            val values = (1..2).map { "segment-$it" }
            // Each thread round-trips its own value 50 times, so the two threads use the same
            // cipher at the same time with different input.
            val threads = values.map { value -> Thread { repeat(50) { assertEquals(value, keyed.decrypt(keyed.encrypt(value))) } } }
            val failures = mutableListOf<Throwable>()
            // A failed assertion on another thread does not fail the test, so the handler collects
            // it under a lock; the handler is set before start() so no failure is lost.
            threads.forEach { it.setUncaughtExceptionHandler { _, e -> synchronized(failures) { failures += e } }; it.start() }
            threads.forEach { it.join() }
            // Comparing with an empty list prints any collected failure in the assertion message.
            assertEquals(emptyList<Throwable>(), failures)
        }
    }

    @Test
    fun tamperedCiphertextIsRefused() {
        val network = NetworkSecurity.getInstance()
        val encrypted = network.encrypt("payload")
        // Flipping the low bit of the first byte makes the GCM tag check fail, so decrypt throws
        // instead of returning altered plaintext.
        encrypted[0] = (encrypted[0].toInt() xor 1).toByte()
        assertThrows(AEADBadTagException::class.java) { network.decrypt(encrypted) }

        val keyStore = KeyStoreSecurity.getInstance()
        val stored = keyStore.encrypt("licence-key")
        // Only some Exception is asserted here, not AEADBadTagException.
        stored[stored.size - 1] = (stored.last().toInt() xor 1).toByte()
        assertThrows(Exception::class.java) { keyStore.decrypt(stored) }

        val field = DaoSecurity.getInstance().encrypt("device").toCharArray()
        // Puts 'A' in place of the first character, or 'B' when it already is 'A', so the field
        // always changes.
        field[0] = if (field[0] == 'A') 'B' else 'A'
        assertThrows(Exception::class.java) { DaoSecurity.getInstance().decrypt(String(field)) }
    }
}
