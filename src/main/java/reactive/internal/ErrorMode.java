package reactive.internal;

/** Determines when errors are reported. */
public enum ErrorMode {
    IMMEDIATE,
    BOUNDARY,
    END
}
