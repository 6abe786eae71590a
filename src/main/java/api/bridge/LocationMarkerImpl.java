/*
 * Empty class implementing LocationMarker without adding any fields or methods.
 */
package api.bridge;

public class LocationMarkerImpl implements LocationMarker {
}
