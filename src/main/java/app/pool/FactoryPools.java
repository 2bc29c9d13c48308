package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;
import androidx.core.util.Pools.Pool;

import java.util.ArrayList;
import java.util.List;

/** Provides factory methods for creating commonly used {@link androidx.core.util.Pools.Pool}s. */
public final class FactoryPools {

    /**
     * Interface for objects whose recycled state is tracked by a {@link StateVerifier}.
     */
    public interface Poolable {
        /**
         * Returns the {@link StateVerifier} associated with this object.
         */
        @NonNull
        StateVerifier getStateVerifier();
    }

    /**
     * Interface for objects to clear any data to allow them to be reused.
     */
    public interface Resetter<T> {
        /** Clear an object so it can be reused. */
        void reset(@NonNull T object);
    }

    /** Interface for objects that can create new instances of a class for the pool. */
    public interface Factory<T> {
        /** Returns a new instance of the class. */
        T create();
    }

    /**
     * Wraps the given {@link Pool} so that new instances are created by the factory when the pool
     * is empty.
     *
     * @param pool The underlying {@link Pool} implementation to store instances in.
     * @param factory The factory to use to create new instances.
     */
    @NonNull
    public static <T extends Poolable> Pool<T> wrap(
            @NonNull Pool<T> pool, @NonNull final Factory<T> factory) {
        // Poolable objects get the no-op resetter, so their fields are left as they are and only
        // the recycled flag changes on release.
        return wrapWithResetter(pool, factory, FactoryPools.<T>getNoOpResetter());
    }

    @NonNull
    public static <T> Pool<T> wrapWithResetter(
            @NonNull Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> Resetter<T> getNoOpResetter() {
        // One shared instance serves every type; the unchecked cast cannot fail at use because
        // reset ignores its argument.
        return (Resetter<T>) noOpResetter;
    }

    @NonNull
    public static <T extends Poolable> Pool<T> createSynchronized(
            int max, @NonNull Factory<T> factory) {
        // SynchronizedPool locks around acquire and release, so the pool can be shared across
        // threads; max caps how many released instances are kept.
        return wrap(new Pools.SynchronizedPool<T>(max), factory);
    }

    @NonNull
    public static <T> Pool<List<T>> createDefaultListPool() {
        // Keeps at most 20 released lists; once it is full, the underlying pool declines further
        // releases.
        return createListPool(20);
    }

    @NonNull
    public static <T> Pool<List<T>> createListPool(int max) {
        return wrapWithResetter(
                new Pools.SynchronizedPool<>(max),
                new Factory<List<T>>() {
                    @Override
                    @NonNull
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> list) {
                        // Lists are cleared on release, so a list taken from the pool never
                        // carries items into its next use.
                        list.clear();
                    }
                });
    }

    public static final Resetter<Object> noOpResetter =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object object) {
                    // Do nothing.
                }
            };

    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> pool;

        public FactoryPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool returns null and the factory supplies a fresh instance, so acquire
            // returns null only if the factory does.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    // The message is built but not written to the log.
                    String message = "Created new " + result.getClass();
                }
            }
            // The recycled flag is cleared on every acquire, whether the instance came from the
            // pool or from the factory.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setRecycled(false /*isRecycled*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The instance is marked recycled and reset before it is offered to the pool, even
            // when a full pool declines it; that answer is returned.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setRecycled(true /*isRecycled*/);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";
}
