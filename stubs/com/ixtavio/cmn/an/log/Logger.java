// Stand-in for the ad SDK maker's common library (com.ixtavio.cmn.an), which no registry serves:
// logging to android.util.Log, the arguments joined by spaces, a trailing Throwable as the stack.
package com.ixtavio.cmn.an.log;

import android.util.Log;

public class Logger {

    static String join(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(arg);
        }
        return sb.toString();
    }

    static Throwable cause(Object... args) {
        return args.length > 0 && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
    }

    public static void verbose(String tag, Object... args) {
        Log.v(tag, join(args), cause(args));
    }

    public static void debug(String tag, Object... args) {
        Log.d(tag, join(args), cause(args));
    }

    public static void info(String tag, Object... args) {
        Log.i(tag, join(args), cause(args));
    }

    public static void warn(String tag, Object... args) {
        Log.w(tag, join(args), cause(args));
    }

    public static void error(String tag, Object... args) {
        Log.e(tag, join(args), cause(args));
    }
}
