// Stand-in for Google Play services' Status.
package com.google.android.gms.common.api;

/**
 * No isSuccess(), unlike Play services' Status.
 */
public final class Status {
  public final int statusCode;
  public final String statusMessage;

  public Status(int statusCode, String statusMessage) {
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getStatusMessage() {
    return statusMessage;
  }
}
