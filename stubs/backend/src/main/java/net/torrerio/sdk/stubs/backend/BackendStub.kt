/*
 * Stand-in for the SDK's backend, which cannot be had: an HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver), on a port chosen free at start. It serves the paths of 008's ServiceUrl
 * and of 002's APITask (w/...). It undoes what the SDK does to a body (encryption with 009's
 * NetworkSecurity when a header says so, then gzip), keeps what it was sent, answers as the SDK's
 * services expect, and serves the settings (008's, 002's) and 002's rules from files with an ETag
 * (304 when If-None-Match matches). It checks no licence.
 */
package net.torrerio.sdk.stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import net.torrerio.sdk.hybrid_security.api.NetworkSecurity
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Collections
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class BackendStub(private val settingsResource: String = "/settings.json") {

    /** One request as the stand-in read it (the body decrypted and gunzipped) and the status it got. */
    data class Received(val method: String, val path: String, val encrypted: Boolean, val body: String, val status: Int)

    val received: MutableList<Received> = Collections.synchronizedList(mutableListOf())

    /** When set, every request is answered with this status and no body. */
    @Volatile
    var failWith: Int? = null

    private var server: HttpServer? = null

    /** Starts the server and returns its address, with the trailing slash ServiceUrl expects. */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
        server = http
        return "http://${http.address.address.hostAddress}:${http.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.toString().removePrefix("/")
        // 008 marks an encrypted body with "enc: 1", 002 with an X-VLX-Ec header.
        val encrypted = exchange.requestHeaders.getFirst("enc") == "1" || exchange.requestHeaders.containsKey("X-VLX-Ec")
        var body = exchange.requestBody.readBytes()
        if (encrypted) body = NetworkSecurity.getInstance().decrypt(body)
        if ("gzip".equals(exchange.requestHeaders.getFirst("Content-Encoding"), true) && body.isNotEmpty()) {
            body = GZIPInputStream(body.inputStream()).readBytes()
        }
        val fail = failWith
        val (status, answer) = when {
            fail != null -> fail to null
            // 008's download service decrypts the settings as they come.
            exchange.requestMethod == "GET" && path.startsWith("setting/find") ->
                eTagged(exchange, settingsResource) { NetworkSecurity.getInstance().encrypt(it) }
            // 002 reads an encrypted answer as decrypted text, a plain one as gzip.
            path == "w/device/parameterlist" -> eTagged(exchange, "/parameterlist.json") { encode002(exchange, encrypted, it) }
            path == "w/device/eventlist" -> eTagged(exchange, "/eventlist.json") { encode002(exchange, encrypted, it) }
            path.startsWith("w/") -> 200 to encode002(exchange, encrypted, ACCEPTED)
            else -> {
                // The post services read errorCode 0 as accepted; the body goes back gzipped, and
                // encrypted when the request was.
                val gzipped = gzip(ACCEPTED)
                exchange.responseHeaders.add("Content-Type", "application/gzip")
                200 to if (encrypted) NetworkSecurity.getInstance().encrypt(gzipped) else gzipped
            }
        }
        received += Received(exchange.requestMethod, path, encrypted, String(body), status)
        exchange.sendResponseHeaders(status, answer?.size?.toLong() ?: -1)
        answer?.let { exchange.responseBody.write(it) }
    }

    /** A file with its ETag, encoded as its caller reads it; 304 and no body when If-None-Match matches. */
    private fun eTagged(exchange: HttpExchange, resource: String, encode: (ByteArray) -> ByteArray): Pair<Int, ByteArray?> {
        val file = BackendStub::class.java.getResourceAsStream(resource)!!.use { it.readBytes() }
        val eTag = "\"" + MessageDigest.getInstance("SHA-256").digest(file)
            .take(8).joinToString("") { "%02x".format(it) } + "\""
        exchange.responseHeaders.add("ETag", eTag)
        if (exchange.requestHeaders.getFirst("If-None-Match") == eTag) return 304 to null
        exchange.responseHeaders.add("Content-Type", "application/octet-stream")
        return 200 to encode(file)
    }

    private fun encode002(exchange: HttpExchange, encrypted: Boolean, bytes: ByteArray): ByteArray {
        exchange.responseHeaders["Content-Type"] = listOf("application/gzip")
        return if (encrypted) NetworkSecurity.getInstance().encrypt(bytes) else gzip(bytes)
    }

    private fun gzip(bytes: ByteArray): ByteArray =
        ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(bytes) } }.toByteArray()

    private companion object {
        val ACCEPTED = """{"errorCode":0}""".toByteArray()
    }
}
