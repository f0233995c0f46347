/*
 * Keeps a process-wide registry of executors keyed by an arbitrary object, so callers passing
 * equal keys share one executor. Every map access happens under the class lock, and clearThread
 * drops an executor's own entry.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

import java.util.HashMap;

/**
 * A thread-based executor
 */
public class NamedQueuedExecutor extends QueuedExecutor {
   /**
    * Queued Executor handling
    */
   protected static HashMap executors = new HashMap();

   /**
    * Registry key of this executor, used to remove its own entry.
    */
   private Object object;

   private NamedQueuedExecutor(final String threadName, final Object object) {
      super(threadName);
      this.object = object;
   }
   private NamedQueuedExecutor(final String threadName, final Object object, final Sync aChannel) {
      super(threadName, aChannel);
      this.object = object;
   }

   public static synchronized NamedQueuedExecutor getExecutor(final String threadName, final Object object) {
      if (object == null)
         return null;
      // An existing entry wins, so threadName from a later call is ignored.
      if (executors.containsKey(object)) {
         return((NamedQueuedExecutor)executors.get(object));
      }
      NamedQueuedExecutor executor = new NamedQueuedExecutor(threadName, object);
      executors.put(object, executor);
      return(executor);
   }

   public static synchronized NamedQueuedExecutor getExecutor(final String threadName, final Object object, final Sync aChannel) {
      if (object == null)
         return null;
      
      // As in the other overload, aChannel is not applied to an executor already registered for
      // this key.
      if (executors.containsKey(object)) {
         return((NamedQueuedExecutor)executors.get(object));
      }
      NamedQueuedExecutor executor = new NamedQueuedExecutor(threadName, object, aChannel);
      executors.put(object, executor);
      return(executor);
   }

   public static synchronized void setExecutor(final Object object, final NamedQueuedExecutor executor) {
      if ((object == null) || (executor == null))
         return;
      executors.put(object, executor);
   }

   @Override
   protected synchronized void clearThread() {
      super.clearThread();
      // Takes the class lock, as the static methods do, so the removal cannot interleave with
      // them; a later getExecutor for the key then creates a fresh executor.
      synchronized (NamedQueuedExecutor.class) {
         executors.remove(object);
      }
   }
}
