/*
 * Logs a message at error level under the tag dbg and puts the calling class and method first.
 */
package develop.example.beta1139.vimmaster;

import android.util.Log;

/**
 * Debug log that names the calling method before the message.
 */
public class D {
    public static void p(String msg) {
        // Frame 0 is p itself, so frame 1 is the method that called p.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.e("dbg", caller.getClassName() + "." + caller.getMethodName() + "() " + msg);
    }
}
