/*
 * Stand-in for the SDK's backend, which cannot be had: an HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver), on a port chosen free at start. It undoes what the SDK does to a body
 * (encryption with 009's NetworkSecurity when the header says so, then gzip), keeps what it was
 * sent, answers as the SDK's services expect, and serves the settings JSON from a file with an
 * ETag (304 when If-None-Match matches). It checks no licence.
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
        val encrypted = exchange.requestHeaders.getFirst("enc") == "1"
        var body = exchange.requestBody.readBytes()
        if (encrypted) body = NetworkSecurity.getInstance().decrypt(body)
        if ("gzip".equals(exchange.requestHeaders.getFirst("Content-Encoding"), true) && body.isNotEmpty()) {
            body = GZIPInputStream(body.inputStream()).readBytes()
        }
        val fail = failWith
        val (status, answer) = when {
            fail != null -> fail to null
            exchange.requestMethod == "GET" && path.startsWith("setting/find") -> settings(exchange)
            else -> {
                // The post services read errorCode 0 as accepted; the body goes back gzipped, and
                // encrypted when the request was.
                val gzipped = gzip("""{"errorCode":0}""".toByteArray())
                exchange.responseHeaders.add("Content-Type", "application/gzip")
                200 to if (encrypted) NetworkSecurity.getInstance().encrypt(gzipped) else gzipped
            }
        }
        received += Received(exchange.requestMethod, path, encrypted, String(body), status)
        exchange.sendResponseHeaders(status, answer?.size?.toLong() ?: -1)
        answer?.let { exchange.responseBody.write(it) }
    }

    /** The settings file with its ETag; the download service decrypts the body as it comes. */
    private fun settings(exchange: HttpExchange): Pair<Int, ByteArray?> {
        val settings = BackendStub::class.java.getResourceAsStream(settingsResource)!!.use { it.readBytes() }
        val eTag = "\"" + MessageDigest.getInstance("SHA-256").digest(settings)
            .take(8).joinToString("") { "%02x".format(it) } + "\""
        exchange.responseHeaders.add("ETag", eTag)
        if (exchange.requestHeaders.getFirst("If-None-Match") == eTag) return 304 to null
        exchange.responseHeaders.add("Content-Type", "application/octet-stream")
        return 200 to NetworkSecurity.getInstance().encrypt(settings)
    }

    private fun gzip(bytes: ByteArray): ByteArray =
        ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(bytes) } }.toByteArray()
}
