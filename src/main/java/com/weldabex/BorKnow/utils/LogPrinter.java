/*
 * Static wrappers around android.util.Log and printStackTrace that produce output only when
 * isDebuggable() is true. That method returns the private debuggable flag, which starts false. The
 * dialog classes send the exceptions they catch through printStackTrace here, so their output
 * follows the same flag.
 */
package com.weldabex.BorKnow.utils;

import android.util.Log;

public class LogPrinter {

    private static boolean debuggable;

    public static void d(String tag, String msg) {
        if (isDebuggable())
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
        if (isDebuggable())
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebuggable())
            Log.e(tag, msg);
    }

    public static void d(String tag, String msg, Exception e) {
        if (isDebuggable())
            Log.d(tag, msg, e);
    }

    public static void w(String tag, String msg, Exception e) {
        if (isDebuggable())
            Log.w(tag, msg, e);
    }

    public static void e(String tag, String msg, Exception e) {
        if (isDebuggable())
            Log.e(tag, msg, e);
    }

    public static void printStackTrace(Exception e) {
        if (isDebuggable())
            e.printStackTrace();
    }

    /**
     * This is the single gate that every output method here checks before writing.
     */
    public static boolean isDebuggable() {
        return debuggable;
    }

    public static void v(String tag, String msg) {
        if (isDebuggable())
            Log.v(tag, msg);
    }

    /**
     * This overload exists because Error is not an Exception subtype and would not match the other
     * printStackTrace.
     */
    public static void printStackTrace(Error er) {
        if (isDebuggable()) {
            er.printStackTrace();
        }
    }
}
