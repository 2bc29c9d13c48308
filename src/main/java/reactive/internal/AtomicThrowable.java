/*
 * Collects errors in an AtomicReference: tryAddError combines them through ExceptionHelper, and
 * terminate seals the reference and returns what was gathered.
 */
package reactive.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicThrowable extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;
    public boolean tryAddError(Throwable t) {
        return ExceptionHelper.addThrowable(this, t);
    }
    public Throwable terminate() {
        return ExceptionHelper.terminateAndGet(this);
    }
}
