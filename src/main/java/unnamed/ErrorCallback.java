/*
 * Callback type that adds a single onError method receiving the failure.
 */
package unnamed;

public interface ErrorCallback extends BaseCallback {
    void onError(Throwable th);
}
