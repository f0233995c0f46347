/*
 * Keeps a lock-guarded set of observers and hands each broadcast event to them through an
 * executor. addObserver and removeObserver take the set's writer lock and hold it while an
 * overridable before-hook decides whether to go ahead, the set changes, and an after-hook runs.
 * broadcastEvent asks the subclass for one notifier per observer and passes each non-null notifier
 * to the notification executor. When removeObserver leaves the set empty and that executor is a
 * NamedQueuedExecutor, the executor is told to stop once its queued tasks are done.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.uc.core.provider.deskphone.phone.util.LoggingMgr;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.Executor;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.NamedQueuedExecutor;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.ReentrantLock;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.SyncSet;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.ThreadedExecutor;

import java.util.HashSet;
import java.util.Iterator;

import javax.telephony.ResourceUnavailableException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public abstract class PCObservableEntity implements IPCObservableEntity {
    protected static final Logger LOGGER =
            LoggingMgr.getLogger(PCObservableEntity.class.getPackage().getName());
    /**
     * Holds the registered observers. The backing HashSet keeps equal observers only once, and
     * writerSync() supplies the lock that add and remove hold.
     */
    protected SyncSet observers = new SyncSet(new HashSet(), new ReentrantLock());

    public abstract String getName();

    public boolean addObserver(PCObserver observer) throws ResourceUnavailableException {
        try {
            observers.writerSync().acquire();

            // Nothing's added to the notification list yet
            if (!beforeAddObserver(observer)) return false;

            if (LOGGER.isTraceEnabled()) {
                LOGGER.log(Level.TRACE, "Adding observer " + observer + " to " + this);
            }

            // The result of add is ignored, so afterAddObserver runs and true is returned whatever
            // add reports.
            observers.add(observer);
            afterAddObserver(observer);

            if (LOGGER.isTraceEnabled()) {
                LOGGER.log(Level.TRACE, "Observer " + observer + " added to " + this);
            }
            return true;
        } catch (InterruptedException e) {
            // An interrupted lock wait is reported as a plain false rather than as an exception.
            LOGGER.warn("Thread for adding observer interrupted.");
            return false;
        } finally {
            observers.writerSync().release();
        }
    }

    /**
     * The default approves every addition. Subclasses can return false to veto or throw
     * ResourceUnavailableException, which reaches the caller after the lock is released.
     */
    protected boolean beforeAddObserver(PCObserver observer)
            throws ResourceUnavailableException {
        return true; // no op
    }

    /**
     * Runs after the observer is in the set and while the writer lock is still held.
     */
    protected void afterAddObserver(PCObserver observer) throws ResourceUnavailableException {

    }

    public boolean removeObserver(PCObserver observer) throws ResourceUnavailableException {
        try {
            observers.writerSync().acquire();

            if (!beforeRemoveObserver(observer)) return false;

            if (LOGGER.isTraceEnabled()) {
                LOGGER.log(Level.TRACE, "Removing observer " + observer + " to " + this
                        + " size " + observers.size());
            }

            // The result of remove is ignored, so the after-hook runs and true is returned even
            // for an observer that was not registered.
            observers.remove(observer);
            afterRemoveObserver(observer);
            if (LOGGER.isTraceEnabled()) {
                LOGGER.log(Level.TRACE, "Observer " + observer + " removed from " + this
                        + " size " + observers.size());
            }
            // With no observers left, let a queued executor finish its tasks and stop
            if (observers.isEmpty()) {
                // The default getNotificationExecutor returns a new ThreadedExecutor on each call.
                // The shutdown below therefore applies only when a subclass returns a
                // NamedQueuedExecutor.
                Executor executor = getNotificationExecutor();

                if (executor instanceof NamedQueuedExecutor) {
                    NamedQueuedExecutor namedExec = (NamedQueuedExecutor) executor;
                    namedExec.shutdownAfterProcessingCurrentlyQueuedTasks();
                }
            }

            return true;
        } catch (InterruptedException e) {
            LOGGER.warn("Thread for removing observer interrupted.");
            return false;
        } finally {
            observers.writerSync().release();
        }
    }

    protected boolean beforeRemoveObserver(PCObserver observer)
            throws ResourceUnavailableException {
        return true; // nop
    }

    protected void afterRemoveObserver(PCObserver observer) throws ResourceUnavailableException {

    }

    /**
     * Clears the set after the veto hook. Unlike removeObserver, this does not shut down the
     * notification executor.
     */
    public boolean removeAllObservers() throws ResourceUnavailableException {
        if (!beforeRemoveAllObservers()) {
            return false;
        }

        if (LOGGER.isTraceEnabled()) {
            LOGGER.log(Level.TRACE, "Removing all observers from " + this);
        }
        observers.clear();
        afterRemoveAllObservers();
        if (LOGGER.isTraceEnabled()) {
            LOGGER.log(Level.TRACE, "All 0bservers removed from " + this);
        }
        return true;
    }

    protected boolean beforeRemoveAllObservers() throws ResourceUnavailableException {
        return true;
    }

    protected void afterRemoveAllObservers() throws ResourceUnavailableException {

    }

    public boolean hasObserver(PCObserver observer) {
        return observers.contains(observer);
    }

    public void broadcastEvent(int eventID, Object appData) {
        // An empty set returns at once, without creating an iterator or any notifiers.
        if (observers.size() > 0) {

            PCObserver observer;
            PCEventNotifier notifier;

            Iterator it = observers.iterator();
            while (it.hasNext()) {
                observer = (PCObserver) it.next();
                // A null notifier skips this observer and moves on to the next.
                notifier = createEventNotifier(observer, eventID, appData);

                if (notifier != null) {
                    try {

                        if (LOGGER.isTraceEnabled()) {
                            LOGGER.log(Level.TRACE, "Event notification to observer "
                                    + observer + " from " + this);
                        }

                        getNotificationExecutor().execute(notifier);
                    } catch (InterruptedException e) {
                        LOGGER.warn("Event broadcasting thread is interrupted.");
                        // An interrupted hand-off stops the loop, so observers later in the set's
                        // iteration order get no notifier for this event.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Subclasses override this to share one executor across broadcasts. removeObserver's shutdown
     * relies on that override.
     */
    public Executor getNotificationExecutor() {
        return new ThreadedExecutor();
    }

    /**
     * Builds the task that delivers one event to one observer. Returning null leaves that observer
     * out of the broadcast.
     */
    public abstract PCEventNotifier createEventNotifier(PCObserver observer, int eventID,
            Object appData);
}
