/*
 * Binder interface that adds no methods to IInterface.
 */
package api.bridge;

import android.os.IInterface;

public interface WearableInterface extends IInterface {
}
