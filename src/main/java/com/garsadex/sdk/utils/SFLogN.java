package com.garsadex.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

/**
 * SDK日志。The message is a String.format pattern when arguments are given; a Throwable as the
 * last argument is not formatted but logged with its stack trace.
 */
public final class SFLogN {

    private static final String TAG_PREFIX = "SF.";

    /**
     * Debug lines are written until init finds a release (non-debuggable) app.
     */
    private static volatile boolean sDebugEnabled = true;

    private SFLogN() {
    }

    public static void init(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // A null ApplicationInfo counts as a release app.
        sDebugEnabled = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void debug(String tag, String msg, Object... args) {
        if (sDebugEnabled) {
            print(Log.DEBUG, tag, msg, args);
        }
    }

    public static void info(String tag, String msg, Object... args) {
        // Info, warn and error are always written; only debug depends on the flag.
        print(Log.INFO, tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        print(Log.WARN, tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, msg, args);
    }

    /**
     * @param reason why it went wrong, written after the message
     */
    public static void warn2(String tag, String msg, String reason, Object... args) {
        // The reason is joined before formatting, so when args are given a '%' in reason is parsed
        // as a format specifier.
        print(Log.WARN, tag, msg + " reason: " + reason, args);
    }

    public static void error2(String tag, String msg, String reason, Object... args) {
        print(Log.ERROR, tag, msg + " reason: " + reason, args);
    }

    /**
     * @return class.method(file:line) of the caller of the method that calls this
     */
    public static String getCallerInfo() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // stack[0] is this method, [1] is the method that called it, and [2] is that method's
        // caller.
        if (stack.length < 3) {
            return "unknown";
        }
        StackTraceElement caller = stack[2];
        return caller.getClassName() + "." + caller.getMethodName()
                + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
    }

    private static void print(int priority, String tag, String msg, Object... args) {
        Throwable tr = null;
        // Only a Throwable in the last position is split off; one elsewhere is formatted like any
        // other argument.
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            tr = (Throwable) args[args.length - 1];
            args = Arrays.copyOf(args, args.length - 1);
        }
        // Without args, msg is not formatted, so a '%' in it is harmless. With args, a mismatched
        // pattern throws IllegalFormatException. Locale.US keeps number formatting the same on
        // every device.
        String text = (args == null || args.length == 0) ? msg : String.format(Locale.US, msg, args);
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, TAG_PREFIX + tag, text);
    }
}
