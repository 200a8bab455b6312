// Stand-in for the Polyv VOD SDK's download error (the SDK is not served): a type code and the cause.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    /** The video could not be read from its source or written to the download dir. */
    public static final int IO_ERROR = 1;
    private final int type;
    private final Throwable cause;

    public PolyvDownloaderErrorReason(int type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public int getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }
}
