/*
 * Throws and catches a StatusException for two statuses and prints each code and message. The
 * null-message status shows the code followed by an empty remainder.
 */
package examples;

import app.status.StatusException;
import com.google.android.gms.common.api.Status;
import org.junit.Test;

/** Raises and catches StatusExceptions as a Play services caller would, and prints them. */
public class StatusExceptionExample {

  @Test
  public void run() {
    // Status 16 has a null message, so its line reads message "16: ".
    for (Status status : new Status[] {new Status(7, "network error"), new Status(16, null)}) {
      try {
        throw new StatusException(status);
      } catch (StatusException e) {
        System.out.println("code " + e.getStatusCode() + ", message \"" + e.getMessage() + "\"");
      }
    }
  }
}
