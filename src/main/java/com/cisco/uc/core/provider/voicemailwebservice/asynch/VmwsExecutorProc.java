package com.cisco.uc.core.provider.voicemailwebservice.asynch;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * This class implements an asynchronous VMWS operation execution queue. It
 * handles queuing and executing the runnable VmwsRunner objects.
 * 
 */
public class VmwsExecutorProc extends Thread
{
    private static Log _log = LoggingMgr.getLogger(VmwsExecutorProc.class.getName());

    /**
     * Every access to _queue holds _queueNotifier, because ArrayList has no synchronization of its
     * own.
     */
    private List _queue;

    private VmwsRunner _runner;

    /**
     * Written under _queueNotifier, but read without it at the loop head and before a runner
     * executes.
     */
    boolean _run;

    /**
     * This object is used only as the monitor for wait and notifyAll; its value plays no part.
     */
    Integer _queueNotifier;


    /**
     * default constructor
     */
    public VmwsExecutorProc()
    {
        super("VMWS-Asynch-Exec");

        _queue = new ArrayList();
        _runner = null;
        _run = true;
        // new Integer always makes a distinct object, so no other code can hold this monitor by
        // accident.
        _queueNotifier = new Integer(476477);

        if (_log.isDebugEnabled())
        {
            _log.debug("<init> - Default constructor completed");
        }
    }


    /* (non-Javadoc)
     * @see java.lang.Object#finalize()
     */
    @Override
    public void finalize() throws Exception
    {
        _log.info("<finalize> - releasing resources - run:"+_run);

        if (_queue != null)
        {
            synchronized(this)
            {
                // Locks are taken as this, then _queueNotifier, the same order as addRequest and
                // stopExec, so lock order never inverts.
                synchronized(_queueNotifier)
                {
                    _queue.clear();
                    _run = false;
                    _queueNotifier.notifyAll();
                }
            }
        }
        _log.info("<finalize> - released resources");
    }


    /**
     * @param runner - (required) VmwsRunner to queue for execution
     */
    public synchronized void addRequest(VmwsRunner runner)
    {
        // A null runner is ignored and nothing is queued.
        if (runner == null)
        {
            _log.info("No runner to queue - run: " + _run);
            return;
        }

        synchronized (_queueNotifier)
        {
            // Put request on queue
            _queue.add(runner);

            // Log for debugging
            if (_log.isDebugEnabled()) _log.debug("- [run: " + _run + "] request added: " + runner.getClass().getName());

            // Notify runner thread once request queued
            _queueNotifier.notifyAll();

            if (_log.isDebugEnabled()) _log.debug("- [run: " + _run + "] request notified");
        }
    }

    /**
     * This wakes a waiting run loop so it exits on its next pass instead of waiting out the
     * timeout. A runner already executing finishes first, and requests still queued are left
     * unrun.
     */
    public synchronized void stopExec()
    {
        synchronized(_queueNotifier)
        {
            _run = false;

            if (_log.isDebugEnabled()) _log.debug("- [run: " + _run + "] stop flagged");

            _queueNotifier.notifyAll();

            if (_log.isDebugEnabled()) _log.debug("- [run: " + _run + "] stop notified");
        }
    }


    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // Each pass waits if the queue is empty, takes at most one runner, and runs it.
        while(_run)
        {
            synchronized(_queueNotifier)
            {
                // no requests are queued - wait for more (or for a stop notification)
                if ((_queue.size() <= 0 ))
                {
                    try
                    {
                        if (_log.isDebugEnabled());
                        // The wait is timed, so _run and the queue are rechecked at least every
                        // 1250 ms even with no notification.
                        _queueNotifier.wait(1250);
                        if (_log.isDebugEnabled());
                    }
                    catch (InterruptedException iEx)
                    {
                        if (_log.isDebugEnabled());
                    }
                    catch (Exception ex)
                    {
                        _log.warn("- queue wait over{run=" + _run + ", size=" + _queue.size() + "} - Exception (unexpected?): " + ex.getMessage());
                    }
                }

                // clear current request to process
                _runner = null;

                // check isRun again to avoid processing last request after stopped
                if (!_queue.isEmpty() && _run)
                {
                    // select VmwsRunner from queue in FIFO order
                    try
                    {
                        // addRequest appends, so the first element is the oldest. remove(Object)
                        // drops the first equal entry, which is this one even if the same runner
                        // was queued twice.
                        Iterator lIt = _queue.iterator();
                        if (lIt.hasNext())
                        {
                            _runner = (VmwsRunner) lIt.next();
                            _queue.remove(_runner);
                        }
                    }
                    catch (Exception ex)
                    {
                        _runner = null;
                        _log.warn("- runner selection failed - Exception: " + ex.getMessage());
                    }
                }
            }// synch

            // execute VmwsRunner outside the lock so queuing threads are not blocked
            if ((_runner != null) && _run)
            {
                try
                {
                    // Throwable is caught so a failing runner cannot end this thread.
                    _runner.run();
                }
                catch (Throwable t)
                {
                    _log.error("Runner ["+ (_runner == null ? "N/A" : _runner.getClass().getName())+"] failed with unhandled exception",t);
                }
            }
        }

        // Check to see if exit due to unexpected reason
        if (_run)
        {
            _log.error("- VmwsExecProc Terminated unexpectedly while processing: " + (_runner == null ? "N/A" : _runner.getClass().getName()));
        }
        else
        {
            if (_log.isInfoEnabled()) _log.info("- ExecProc Terminated");
        }
    }

}
