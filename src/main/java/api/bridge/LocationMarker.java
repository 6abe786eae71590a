/*
 * Empty interface with no methods, implemented by LocationMarkerImpl.
 */
package api.bridge;

public interface LocationMarker {
}
