/*
 * Enum singleton that returns a new, empty ArrayList from every call or apply and ignores the
 * input; emptyListCallable casts that one instance to any element type.
 */
package reactive.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

public enum EmptyListCallable implements Callable<List<Object>>, Function<Object, List<Object>> {
	INSTANCE;
	@SuppressWarnings("unchecked")
	public static <T> Callable<List<T>> emptyListCallable() {
		return (Callable<List<T>>) (Callable) INSTANCE;
	}
	@Override
	public List<Object> call() {
		return new ArrayList<Object>();
	}
	@Override
	public List<Object> apply(Object v) {
		return new ArrayList<Object>();
	}
}
