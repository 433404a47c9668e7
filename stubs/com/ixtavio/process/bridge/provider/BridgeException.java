// Stand-in for the ad SDK maker's process bridge (com.ixtavio.process.bridge), which no registry
// serves: a failed bridge call, with its code.
package com.ixtavio.process.bridge.provider;

public class BridgeException extends Exception {
    /** No target class, FACTORY, method or screen answers the call. */
    public static final int CODE_NO_TARGET = 101001;
    public static final int CODE_NO_METHOD = 101002;
    /** The call was made on the main thread, or the server filter refused this server. */
    public static final int CODE_MAIN_THREAD = 101003;
    public static final int CODE_FILTERED = 101004;
    /** The arguments do not fit the method. */
    public static final int CODE_BAD_ARGS = 102001;
    /** The target threw. */
    public static final int CODE_EXECUTE = 102002;
    /** The result is null where the type allows none. */
    public static final int CODE_NULL_RESULT = 102003;

    private final int code;

    public BridgeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
