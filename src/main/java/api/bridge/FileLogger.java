/*
 * Appends formatted log lines to one text file per day under logDir. log builds each line and
 * hands it to writeLine. writeLine opens the writer on first use through openWriter and reopens it
 * when the yyyy-MM-dd date no longer matches the open file's date. Every write is flushed at once.
 * An IOException prints a stack trace and the line is dropped.
 */
package api.bridge;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {
  private String logDir;
  private Writer writer;
  private String prefix;
  private String suffix;
  /**
   * Date string of the open file, compared with todayDate on every write to detect a day change.
   */
  private String currentFileName;
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");
  public FileLogger(String logDir, String prefix, String suffix) {
    this.logDir = logDir;
    this.prefix = prefix;
    this.suffix = suffix;
  }
  private synchronized void writeLine(String line) {
    if (writer == null) {
      if (!openWriter()) {
        return;
      }
    }
    try {
      // Switch to a new file once the date has changed
      if (!todayDate().equals(currentFileName)) {
        // Flushing and closing before reopening puts buffered text in the earlier day's file.
        writer.flush();
        writer.close();
        writer = null;
        if (!openWriter()) {
          return;
        }
      }
      writer.write(line);
      writer.flush();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  private boolean openWriter() {
    if (logDir == null) {
      return false;
    }
    File dir = new File(logDir);
    if (!dir.exists()) {
      if (!dir.mkdirs()) {
        Log.w("FileLogger", "Cannot create dir: " + logDir);
        return false;
      }
    }
    currentFileName = todayDate();
    try {
      File file = new File(logDir, buildFileName(currentFileName));
      // Append mode keeps earlier lines when the same day's file is opened again.
      writer = new FileWriter(file, true);
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }
  private String todayDate() {
    return dateFormat.format(new Date());
  }
  /**
   * With prefix app and suffix main this gives app_log_, then the date, then _main.txt. An empty
   * or null suffix drops the _main part.
   */
  private String buildFileName(String date) {
    StringBuilder sb = new StringBuilder();
    sb.append(prefix);
    sb.append("_log_");
    sb.append(date);
    if (!TextUtils.isEmpty(suffix)) {
      sb.append("_");
      sb.append(suffix);
    }
    sb.append(".txt");
    return sb.toString();
  }
  /**
   * Line layout is time, space, tag, tab, pid, space, tid, space, message, then a newline and tab
   * before any stack trace, and a final newline.
   */
  public void log(String tag, String msg, Throwable tr) {
    StringBuilder sb = new StringBuilder();
    sb.append(timeFormat.format(new Date()));
    sb.append(" ");
    sb.append(tag);
    sb.append("\t");
    sb.append(android.os.Process.myPid());
    sb.append(" ");
    sb.append(android.os.Process.myTid());
    sb.append(" ");
    if (!TextUtils.isEmpty(msg)) {
      sb.append(msg);
    }
    if (tr != null) {
      sb.append("\n\t");
      sb.append(Log.getStackTraceString(tr));
    }
    sb.append("\n");
    writeLine(sb.toString());
  }
}
