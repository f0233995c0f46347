/*
 * Runs a subclass's disconnect handling once on its own thread. handleDisconnect starts the
 * thread. run sets the in-progress flag, calls handleDisconnectHook, and logs anything it throws.
 * It then clears the flag, so callers polling isPresenceDisconnectHandlerInProgress can tell when
 * handling has ended.
 */
package com.cisco.uc.core.broker.presence;

import org.apache.log4j.Logger;

public abstract class AbstractPresenceDisconnectHandlerWorkerThread extends Thread
{
    protected static Logger LOGGER = Logger.getLogger("PresenceService");

    /* By default disconnect is in progress is false. */
    public boolean presenceDisconnectHandlerIsInProgress = false;

    /**
     * Default constructor for PresenceDisconnectHandlerWorkerThread
     */
    public AbstractPresenceDisconnectHandlerWorkerThread()
    {
        super("PresenceDisconnectThread");
    }

    public final void setPresenceDisconnectHandlerInProgressBoolean(final boolean presenceDisconnectHandlerInProgress)
    {
        this.presenceDisconnectHandlerIsInProgress = presenceDisconnectHandlerInProgress;
    }

    public final boolean isPresenceDisconnectHandlerInProgress()
    {
        return this.presenceDisconnectHandlerIsInProgress;
    }

    @Override
    public final void run()
    {
        LOGGER.debug("Presence Disconnect Handler of type " + this.getClass().getName() + " is in progress");
        // The flag is set inside the new thread, so it can still read false just after
        // handleDisconnect returns, until run begins.
        setPresenceDisconnectHandlerInProgressBoolean(true);
        try
        {
            this.handleDisconnectHook();
        }
        catch (final Throwable t)
        {
            // Catching Throwable means a failing hook still reaches the reset below instead of
            // leaving the flag stuck at true.
            LOGGER.error(t);
        }

        setPresenceDisconnectHandlerInProgressBoolean(false);
        LOGGER.debug("Presence Disconnect Handler of type " + this.getClass().getName() + " is finished");
    }

    protected abstract void handleDisconnectHook();
    public abstract Object getDisconnectType();

    public void handleDisconnect()
    {
        // A Thread may be started only once, and a second call throws IllegalThreadStateException,
        // so each disconnect needs a fresh handler instance.
        this.start();
    }
}
