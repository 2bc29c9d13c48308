package app.crash;

import annotations.Keep;

@Keep
public final class CrashTypeMapAlt {
}
