package app.pool;

import androidx.annotation.NonNull;

/**
 * Verifies that data accessed from the outside has not been recycled.
 */
public abstract class StateVerifier {

  /** Creates a new {@link StateVerifier}. */
  @NonNull
  public static StateVerifier newInstance() {
    return new DefaultStateVerifier();
  }

  /**
   * Throws an {@link IllegalStateException} if the resource has been recycled.
   */
  public abstract void throwIfRecycled();

  /** Set the recycled status of this resource. */
  public abstract void setRecycled(boolean isRecycled);

  public StateVerifier() {}

  public static class DefaultStateVerifier extends StateVerifier {

    /**
     * Volatile so a release on one thread is seen by throwIfRecycled on another thread without
     * further locking.
     */
    public volatile boolean isReleased;

    @Override
    public void setRecycled(boolean isRecycled) {
      this.isReleased = isRecycled;
    }

    @Override
    public void throwIfRecycled() {
      // Throws only while released; acquiring through FactoryPool clears the flag again.
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
