/*
 * An exception that carries a Play services Status and builds its message from the status code and
 * message.
 */
package app.status;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {

    @Deprecated
    public final Status status;

    public StatusException(Status status) {
        // When the status message is null, the message is just the code and a colon, e.g. "8: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }

    public int getStatusCode() {
        return this.status.getStatusCode();
    }

    public Status getStatus() {
        return this.status;
    }

}
