/*
 * Checked exception whose four constructors pass an optional message and cause straight to
 * Exception.
 */
package net.torrerio.sdk;

public class FCMSenderIdException extends Exception {
    /**
     * Leaves both message and cause null.
     */
    public FCMSenderIdException() {
    }

    public FCMSenderIdException(String s) {
        super(s);
    }

    public FCMSenderIdException(Throwable throwable) {
        super(throwable);
    }

    public FCMSenderIdException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
