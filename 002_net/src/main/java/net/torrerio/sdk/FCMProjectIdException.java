/*
 * Checked exception with four constructors, each handing its message, cause or both unchanged to
 * Exception.
 */
package net.torrerio.sdk;

public class FCMProjectIdException extends Exception {
    public FCMProjectIdException() {
    }

    public FCMProjectIdException(String s) {
        super(s);
    }

    public FCMProjectIdException(Throwable throwable) {
        super(throwable);
    }

    public FCMProjectIdException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
