/*
 * Checks that StatusException's message is the status code, a colon and a space, then the status
 * message, and that a null status message leaves the text after the colon empty.
 */
package app.status;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.Status;
import org.junit.Test;

public class StatusExceptionTest {

  @Test
  public void messageIsCodeAndStatusMessageOrEmpty() {
    StatusException withMessage = new StatusException(new Status(8, "net"));
    assertEquals("8: net", withMessage.getMessage());
    assertEquals(8, withMessage.getStatusCode());
    // A null status message gives "7: ", with the trailing space kept.
    assertEquals("7: ", new StatusException(new Status(7, null)).getMessage());
  }
}
