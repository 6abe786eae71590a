/*
 * Empty class implementing LocationApi; it adds no fields or methods.
 */
package api.bridge;

public class MmsLocationApi implements com.torsazo.android.location.LocationApi {
}
