/*
 * A checked exception that carries an optional message and cause, so callers must catch or declare
 * it.
 */
package net.torrerio.exceptions;

public class GCMSenderIdException extends Exception {

    public GCMSenderIdException() {
    }

    public GCMSenderIdException(String msg) {
        super(msg);
    }

    public GCMSenderIdException(Throwable cause) {
        super(cause);
    }

    public GCMSenderIdException(String message, Throwable cause) {
        super(message, cause);
    }
}
