/*
 * Checked exception carrying a message, an ErrorSource and an integer code; the code is read back
 * through getCode.
 */
package com.mivorio.dev58932.app164146;

public final class ActivityException extends Exception {
    private int code;
    final ErrorSource source;

    public ActivityException(ErrorSource source, final String msg, final int code) {
        super(msg);
        this.source = source;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
