/*
 * Abstract lifecycle base declaring start, stop and reset, where each instance builds its own
 * helper around itself.
 */
package unnamed;

public abstract class BaseController {
    public ControllerState state;
    public final ControllerHelper helper = new ControllerHelper(this);

    public abstract void start();

    public abstract void stop();

    public abstract void reset();
}
