/*
 * Static argument and state checks that throw on failure and return the checked value for
 * chaining. The message variants pass errorMessage through String.valueOf, so a null message
 * becomes the text null.
 */
package api.bridge;

import android.text.TextUtils;

public final class Preconditions {
  /**
   * The one-argument form always builds the message obj = null.
   */
  public static Object checkNotNull(Object obj) {
    if (obj == null) {
      throw new NullPointerException("obj = " + obj);
    }
    return obj;
  }
  public static Object checkNotNull(Object obj, Object errorMessage) {
    if (obj == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return obj;
  }
  /**
   * TextUtils.isEmpty treats both null and a zero-length string as empty, so either one throws
   * IllegalArgumentException.
   */
  public static String checkNotEmpty(String string) {
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException("String is = " + string);
    }
    return string;
  }
  public static String checkNotEmpty(String string, Object errorMessage) {
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
    return string;
  }
  public static void checkState(boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }
  public static void checkArgument(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }
  public static void checkState(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }
}
