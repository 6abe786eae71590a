/*
 * Marker interface with no methods, implemented by ApiManager and NodeApiManager.
 */
package api.bridge;

public interface ApiMarker {
}
