/*
 * Lets a type expose a Play services Status through one getter.
 */
package app.status;

import com.google.android.gms.common.api.Status;

public interface HasStatus {
    Status getStatus();
}
