/*
 * Supplies the standard Java name for HMAC with SHA-256, which Mac.getInstance accepts.
 */
package jalleTix

internal object HmacAlgorithmProvider : () -> String {
    override operator fun invoke(): String {
        return "HmacSHA256"
    }
}
