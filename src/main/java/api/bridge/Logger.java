/*
 * Static logging front end. When Logger.debuggable is true, a call formats the message and prints
 * it to standard output with any stack trace. Otherwise the call goes to SystemLogger, which
 * writes to android.util.Log when the level is loggable for the tag or the build type is not user.
 * On such builds SystemLogger also copies the entry to fileLogger when one is set.
 */
package api.bridge;

import android.os.Build;
import android.util.Log;

import java.util.Locale;

public class Logger {
  private static boolean debuggable = false;
  public static void log(int level, String tag, String msg, Throwable tr,
      Object... args) {
    if (debuggable) {
      String message = null;
      // Formats only when arguments are given, so a % with no arguments prints unchanged. With msg
      // n=%d and argument 5 the text is n=5.
      if (args != null && args.length > 0) {
        message = String.format(Locale.US, msg, args);
      } else {
        message = msg;
      }
      System.out.println("[" + tag + "] " + message);
      if (tr != null) {
        tr.printStackTrace();
      }
    } else {
      SystemLogger.log(level, tag, msg, tr, args);
    }
  }
  public static void debug(String tag, String msg) {
    log(Log.DEBUG, tag, msg, null);
  }
  public static void warn(String tag, String msg, Throwable tr) {
    log(Log.WARN, tag, msg, tr);
  }
  public static void info(String tag, String msg) {
    log(Log.INFO, tag, msg, null);
  }
  public static void error(String tag, String msg, Throwable tr) {
    log(Log.ERROR, tag, msg, tr);
  }
  public static void error(String tag, String msg) {
    log(Log.ERROR, tag, msg, null);
  }
  public static void warn(String tag, String msg) {
    log(Log.WARN, tag, msg, null);
  }
  static class SystemLogger {
    private static boolean debuggable;
    private static FileLogger fileLogger;
    static {
      // Any build type other than user, such as eng or userdebug, makes every level loggable.
      debuggable = !(Build.TYPE.equals("user"));
    }
    private static void printLog(int level, String tag, String msg, Throwable tr) {
      if (tr == null) {
        android.util.Log.println(level, tag, msg);
      } else {
        android.util.Log.println(level, tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
      }
      writeToFile(tag, msg, tr);
    }
    public static void log(int level, String tag, String msg, Throwable tr,
        Object... args) {
      if (isLoggable(level, tag)) {
        String message = null;
        if (args != null && args.length > 0) {
          message = String.format(Locale.US, msg, args);
        } else {
          message = msg;
        }
        printLog(level, tag, message, tr);
      }
    }
    private static void writeToFile(String tag, String msg, Throwable tr) {
      if (debuggable && fileLogger != null) {
        fileLogger.log(tag, msg, tr);
      }
    }
    private static boolean isLoggable(int level, String tag) {
      return isLoggableLevel(tag, level) || debuggable;
    }
    private static boolean isLoggableLevel(String tag, int level) {
      try {
        return android.util.Log.isLoggable(tag, level);
      } catch (Exception e) {
        // Log.isLoggable can throw, for example on an over-long tag. Debug builds rethrow; other
        // builds log an error and treat the level as not loggable.
        if (debuggable) {
          throw e;
        } else {
          android.util.Log.e(tag, "Can't detect is loggable.", e);
        }
      }
      return false;
    }
  }
}
