/*
 * Declares a single accessor that returns the Throwable an object holds.
 */
package unnamed;

public interface ErrorSource {
    Throwable getError();
}
