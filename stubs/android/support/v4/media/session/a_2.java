// Stands in for the ink SDK's wait on a task.
package android.support.v4.media.session;

import java.util.concurrent.Future;

/** Waits for a Future and returns its value. */
public final class a_2 {
  public static Object a(Object task) throws Exception {
    return ((Future) task).get();
  }
}
