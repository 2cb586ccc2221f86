package unnamed;

/**
 * Flow interface that adds complete and a tryEmit returning a boolean without a continuation,
 * beside the emit that takes one.
 */
public interface StateCollector extends SharedFlowSource, ValueCollector {
    void complete();

    @Override
    Object emit(Object obj, SuspendContinuation continuation);

    boolean tryEmit(Object obj);
}
