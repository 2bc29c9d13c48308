/*
 * Collects errors atomically on an AtomicReference<Throwable>: addThrowable adds to them,
 * terminateAndGet seals the field with the shared TERMINATED marker, and wrapAsRuntime makes any
 * throwable fit an unchecked throw.
 */
package reactive.internal;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.CompositeException;

public final class ExceptionHelper {
    /** A singleton instance of a Throwable indicating a terminal state for error atomic operations. */
    public static final Throwable TERMINATED = new TerminatedException();
    /**
     * The CAS loop retries whenever another thread changed the field in between. The first error
     * is stored as it is; later ones are wrapped with the current value in a CompositeException.
     * Returns false, dropping the error, once the field is terminated.
     */
    public static <T> boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        for (;;) {
            Throwable current = field.get();
            if (current == TERMINATED) {
                return false;
            }
            Throwable update;
            if (current == null) {
                update = exception;
            } else {
                update = new CompositeException(current, exception);
            }
            if (field.compareAndSet(current, update)) {
                return true;
            }
        }
    }
    /**
     * Hands back the collected error, or null, to the first caller only; once terminated, every
     * later call returns TERMINATED itself, and getAndSet is skipped.
     */
    public static <T> Throwable terminateAndGet(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }
    public static final class TerminatedException extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;
        public TerminatedException() {
            super("No further exceptions");
        }
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }
    /**
     * Errors are thrown here rather than returned; runtime exceptions come back as they are, and
     * checked ones are wrapped.
     */
    public static RuntimeException wrapAsRuntime(Throwable t) {
        if (t instanceof Error) {
            throw (Error)t;
        }
        if (t instanceof RuntimeException) {
            return (RuntimeException)t;
        }
        return new RuntimeException(t);
    }
}
