/*
 * Compresses text or bytes to gzip and back, entirely in memory. The String forms use Kotlin's
 * default UTF-8 in both directions, so decompress(compress(text)) gives back the same text.
 * decompress(ByteArray) handles data that is already in memory, such as the decrypted response in
 * GZipPostService.
 */
package net.torrerio.sdk.hybrid_network

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object GZip {

    @Throws(Exception::class)
    fun compress(text: String): ByteArray {
        val os = ByteArrayOutputStream()
        val gos = GZIPOutputStream(os)
        gos.write(text.toByteArray())
        // Closing finishes the stream and writes the gzip trailer, so reading os before this point
        // would give incomplete gzip data.
        gos.close()
        return os.toByteArray()
    }

    @Throws(Exception::class)
    fun compress(bytes: ByteArray): ByteArray {
        val os = ByteArrayOutputStream()
        val gos = GZIPOutputStream(os)
        gos.write(bytes)
        gos.close()
        return os.toByteArray()
    }

    @Throws(Exception::class)
    fun decompress(inputStream: InputStream?): String {
        // GZIPInputStream reads the gzip header while it is constructed, so a non-gzip stream
        // fails here; 65536 is its input buffer size.
        val gis = GZIPInputStream(inputStream, 65536)
        val bytes = streamToByteArray(gis)
        return String(bytes)
    }

    @Throws(Exception::class)
    fun decompressAsByteArray(inputStream: InputStream?): ByteArray {
        val gis = GZIPInputStream(inputStream, 65536)
        return streamToByteArray(gis)
    }

    @Throws(Exception::class)
    fun decompress(bytes: ByteArray): String {
        val bais = ByteArrayInputStream(bytes, 0, bytes.size)
        val gis = GZIPInputStream(bais, 65536)
        val decompressed = streamToByteArray(gis)
        return String(decompressed)
    }

    @Throws(IOException::class)
    fun streamToByteArray(inputStream: InputStream): ByteArray {
        val bos = ByteArrayOutputStream()
        var nextByte = 0
        // Copies one byte per read until -1 marks the end of the stream. Closing the input
        // afterwards also closes any stream it wraps, such as the connection stream under a
        // GZIPInputStream.
        while (nextByte != -1) {
            nextByte = inputStream.read()
            if (nextByte != -1) bos.write(nextByte)
        }
        inputStream.close()
        bos.close()
        return bos.toByteArray()
    }

}
