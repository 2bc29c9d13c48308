/*
 * Empty @Keep class; shrinkers leave it in place under its current name.
 */
package app.crash;

import androidx.annotation.Keep;

@Keep
public final class CrashTypeMapAlt {
}
