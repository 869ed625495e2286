/*
 * Checked exception with four constructors, each handing its message, cause or both unchanged to
 * Exception.
 */
package net.torrerio.sdk;

public class FCMApiKeyException extends Exception {
    public FCMApiKeyException() {
    }

    public FCMApiKeyException(String s) {
        super(s);
    }

    public FCMApiKeyException(Throwable throwable) {
        super(throwable);
    }

    public FCMApiKeyException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
