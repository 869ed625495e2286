/*
 * A checked exception that carries an optional message and cause, so callers must catch or declare
 * it.
 */
package net.torrerio.exceptions;

public class UnknownColumnException extends Exception {

    public UnknownColumnException() {
    }

    public UnknownColumnException(String msg) {
        super(msg);
    }

    public UnknownColumnException(Throwable cause) {
        super(cause);
    }

    public UnknownColumnException(String message, Throwable cause) {
        super(message, cause);
    }
}
