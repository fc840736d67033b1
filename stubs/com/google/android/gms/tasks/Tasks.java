// Stands in for Play services' Tasks.
package com.google.android.gms.tasks;

import java.util.concurrent.Future;

/** Waits for a task, here a Future, and returns its value. */
public final class Tasks {
  public static Object await(Object task) throws Exception {
    return ((Future) task).get();
  }
}
