/*
 * Continuation frame that stores the value it is resumed with and hands itself back to its owner
 * to re-enter.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationFrame {

    public final SuspendSource owner;
    public int stateFlags;
    public boolean active;
    public Object result;

    public SuspendContinuation(SuspendSource owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the other flag bits unchanged.
        stateFlags |= Integer.MIN_VALUE;
        return owner.resolve(false, this);
    }
}
