/*
 * Pending task that owns a continuation and finishes it. resume always sends the unit value, and
 * complete sends a failure when given a throwable and the unit value otherwise, so complete(null)
 * acts like resume.
 */
package unnamed;

public final class ResumableReadTask implements PendingTask {
    public final ResumableContinuation continuation;
    /**
     * Null unless the constructor sees the development property set to true.
     */
    public Throwable creationTrace;

    public ResumableReadTask(ResumableContinuation continuation) {
        this.continuation = continuation;
        // In Ktor development mode, remember where this task was created.
        String str = System.getProperty("io.ktor.development");
        // Boolean.parseBoolean accepts only "true" in any case, so any other value, or a missing
        // property, skips the trace.
        if (str == null || !Boolean.parseBoolean(str)) {
            return;
        }
        int hash = continuation.hashCode();
        KotlinChecks.checkRadix(16);
        // Hex form of the continuation's hash: a hash of 255 gives "ff", and the message becomes
        // "ReadTask 0xff".
        String string = Integer.toString(hash, 16);
        string.getClass();
        Throwable th = new Throwable("ReadTask 0x".concat(string));
        ThrowableSupport.trimStackTrace(th);
        this.creationTrace = th;
    }

    @Override // unnamed.PendingTask
    public final void complete(Throwable th) {
        ResumableContinuation cont = getContinuation();
        Object result;
        // The throwable is wrapped in ResultFailure so that the continuation resumes with the
        // error rather than the unit value.
        if (th != null) {
            result = new ResultFailure(th);
        } else {
            ResultSupport.INSTANCE.getClass();
            result = UnitValue.INSTANCE;
        }
        cont.resumeWith(result);
    }

    @Override // unnamed.PendingTask
    public final Throwable getCreationTrace() {
        return this.creationTrace;
    }

    public final ResumableContinuation getContinuation() {
        return this.continuation;
    }

    @Override // unnamed.PendingTask
    public final void resume() {
        ResumableContinuation cont = getContinuation();
        ResultSupport.INSTANCE.getClass();
        cont.resumeWith(UnitValue.INSTANCE);
    }
}
