/*
 * Append-only queue stored as linked arrays, each with capacity slots plus one extra slot that
 * points to the next array. add fills the tail array and links a new one when it is full. anyMatch
 * and forEachWhile walk from head along the links and stop at a chunk's first null slot or when
 * their callback returns true.
 */
package reactive.internal;

import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.util.NotificationLite;

public class ChunkedArrayQueue<T> {
  public final int capacity;
  public final Object[] head;
  public Object[] tail;
  public int size;
  public ChunkedArrayQueue(int capacity) {
    this.capacity = capacity;
    Object[] array = new Object[capacity + 1];
    this.head = array;
    this.tail = array;
  }
  /**
   * Stops at the first element for which NotificationLite.accept returns true. A null slot ends
   * the scan of that chunk.
   */
  public <U> boolean anyMatch(Observer<? super U> observer) {
    int c = capacity;
    Object[] h = head;
    while (h != null) {
      for (int i = 0; i < c; i++) {
        Object v = h[i];
        if (v == null) {
          break;
        }
        if (NotificationLite.accept(v, observer)) {
          return true;
        }
      }
      h = (Object[])h[c];
    }
    return false;
  }
  /**
   * size counts the slots used in the tail chunk only. With capacity 2, the third add sees size 2,
   * links a new array into tail[2], writes at index 0 and sets size to 1.
   */
  public void add(T value) {
    int c = capacity;
    int s = size;
    if (s == c) {
      Object[] next = new Object[c + 1];
      tail[c] = next;
      tail = next;
      s = 0;
    }
    tail[s] = value;
    size = s + 1;
  }
  public void forEachWhile(ChunkPredicate<? super T> predicate) {
    int c = capacity;
    Object[] h = head;

    while (h != null) {
      for (int i = 0; i < c; i++) {
        T v = (T)h[i];
        if (v == null) {
          break;
        }
        if (predicate.test(v)) {
          return;
        }
      }
      h = (Object[])h[c];
    }
  }
  /**
   * Overwrites slot 0 of the head chunk, whatever add put there.
   */
  public void setFirst(T first) {
    head[0] = first;
  }
  public interface ChunkPredicate<T> extends Predicate<T> {
    @Override
    boolean test(T value);
  }
}
