/*
 * Checked exception with four constructors, each handing its message, cause or both unchanged to
 * Exception.
 */
package net.torrerio.sdk;

public class FCMAppIdException extends Exception {
    public FCMAppIdException() {
    }

    public FCMAppIdException(String s) {
        super(s);
    }

    public FCMAppIdException(Throwable throwable) {
        super(throwable);
    }

    public FCMAppIdException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
