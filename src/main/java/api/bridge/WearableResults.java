/*
 * Result types for DataApi calls. Each pairs a Status with call-specific data and returns the
 * Status from getStatus. ParcelFileResult also holds a ParcelFileDescriptor and an optional
 * InputStream, and release closes them.
 */
package api.bridge;

import android.os.ParcelFileDescriptor;

import com.torsazo.android.common.api.Status;

import java.io.InputStream;

public class WearableResults implements com.torsazo.android.wearable.DataApi {
  public static class ParcelFileResult implements com.torsazo.android.wearable.DataApi.O00000o_2 {
    private Status status;
    private InputStream stream;
    private ParcelFileDescriptor descriptor;
    /**
     * Volatile so that a release on one thread is seen by checks on another.
     */
    private volatile boolean released = false;
    public ParcelFileResult(Status status, ParcelFileDescriptor descriptor) {
      this.status = status;
      this.descriptor = descriptor;
    }
    // Releases the underlying stream or descriptor
    @Override
    public void release() {
      // A null descriptor, as after a completed release, makes release return without doing
      // anything.
      if (descriptor == null) {
        return;
      }
      if (released) {
        throw new IllegalStateException("releasing an already released result.");
      }
      // Close failures are ignored, so the result is still marked released and the descriptor
      // dropped.
      try {
        if (stream == null) {
          descriptor.close();
        } else {
          stream.close();
        }
      } catch (Exception ignored) {
      }
      released = true;
      descriptor = null;
    }
    @Override
    public Status getStatus() {
      return status;
    }
  }
  public static class StatusIntResult implements com.torsazo.android.wearable.DataApi.O00000o0_2 {
    private Status status;
    private int count;
    public StatusIntResult(Status status, int count) {
      this.status = status;
      this.count = count;
    }
    @Override
    public Status getStatus() {
      return status;
    }
  }
  public static class StatusResult implements com.torsazo.android.wearable.DataApi.O000000o_3 {
    private Status status;
    private com.torsazo.android.wearable.O00000o0_2 payload;
    public StatusResult(Status status, com.torsazo.android.wearable.O00000o0_2 payload) {
      this.status = status;
      this.payload = payload;
    }
    @Override
    public Status getStatus() {
      return status;
    }
  }
}
