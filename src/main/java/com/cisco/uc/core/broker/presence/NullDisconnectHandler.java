package com.cisco.uc.core.broker.presence;

/**
 * This class provides a NullDisconnectionHandler which only logs calls to the
 * abstract PresenceDisconnectHandlerWorkerThread methods
 */
public class NullDisconnectHandler extends AbstractPresenceDisconnectHandlerWorkerThread
{
    /**
     * The implementation of the abstract method responsible for handling
     * disconnection. Simply print a log message.
     */
    @Override
    protected void handleDisconnectHook()
    {
        LOGGER.debug("Called NullDisconnectHandler.handlerDisonnectHook()");
    }

    /**
     * This null disconnection handler does not have a DisconnectionType and
     * thus should return null.
     */
    @Override
    public Object getDisconnectType()
    {
        // Callers that check the disconnect type must handle null.
        return null;
    }

    /**
     * Logs the call without starting the thread.
     */
    @Override
    public void handleDisconnect()
    {
        // Overridden so that the thread is never started. The hook never runs and the in-progress
        // flag stays false.
        LOGGER.debug("Called NullDisconnectHandler.handlerDisonnect");
    }
}
