/*
 * Holds a shared zero default and an empty marker listener interface.
 */
package app.constants;

public class ViewConstants {

	public static final int DEFAULT_VALUE = 0;

	public interface EmptyListener {}
}
