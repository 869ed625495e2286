/*
 * Checked exception, so callers must catch or declare it; each constructor hands an optional
 * message and cause to Exception.
 */
package net.torrerio.exceptions;

public class FCMSenderIdException extends Exception {

    public FCMSenderIdException()
    {
        super();
    }

    public FCMSenderIdException(String msg)
    {
        super(msg);
    }

    /**
     * With only a cause, the message becomes the cause's toString, or null if the cause is null.
     */
    public FCMSenderIdException(Throwable cause)
    {
        super(cause);
    }

    public FCMSenderIdException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
