/*
 * Empty class implementing ApiComponent; it adds no fields or methods.
 */
package api.bridge;

public class ApiHolder implements ApiComponent {
}
