/*
 * Schedules keyed tasks through a TaskExecutor built with the given time unit and priority queue,
 * using a RejectHandler for refused work and its own thread factory. Tasks are indexed by tag in
 * pendingByKey, while tags and futures are keyed by task. unwrap recovers the Keyed task from a
 * submitted Runnable, and untag drops a task from both tag indexes.
 */
package app.raltefen;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TaskScheduler<T extends Keyed> {
   public final TaskExecutor executor;
   public final MultiIndex<Object, T> pendingByKey = new MultiIndex<Object, T>();
   public final HashMap<T, Object> tags = new HashMap<T, Object>();
   public final HashMap<T, Future<?>> futures = new HashMap<T, Future<?>>();

   public TaskScheduler(TimeUnit timeUnit, PriorityBlockingQueue queue) {
      this.executor = new TaskExecutor(this, timeUnit, queue);
      this.executor.setRejectedExecutionHandler(new RejectHandler(this));
      this.executor.setThreadFactory(new ThreadFactoryImpl());
   }

   /**
    * Returns the inner Keyed of a WrappedRunnable, the runnable itself if it is Keyed, or null
    * otherwise; a null runnable throws NullPointerException at getClass.
    */
   public static Keyed unwrap(Runnable runnable) {
      Keyed keyed = null;
      if(runnable instanceof WrappedRunnable) {
         keyed = (Keyed)((WrappedRunnable)runnable).inner.get();
      } else if(runnable instanceof Keyed) {
         keyed = (Keyed)runnable;
      } else {
         runnable.getClass();
      }

      return keyed;
   }

   /**
    * Removes the task from its tag's list and drops the list once it is empty, so no empty keys
    * remain; for a task without a tag only the tags entry is removed.
    */
   public final void untag(T task) {
      synchronized(this) {
         Object key = this.tags.get(task);
         synchronized(this) {
            if(key != null) {
               List<T> tasks = this.pendingByKey.map.get(key);
               if(tasks != null) {
                  tasks.remove(task);
                  // Example: if tag K lists tasks A and B, untagging A leaves [B], and untagging B
                  // then removes K.
                  if(tasks.size() == 0) {
                     this.pendingByKey.map.remove(key);
                  }
               }
            }

            this.tags.remove(task);
         }
      }
   }
}
