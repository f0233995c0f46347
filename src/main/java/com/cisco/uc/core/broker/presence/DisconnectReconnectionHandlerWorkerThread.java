package com.cisco.uc.core.broker.presence;

/**
 * This class is a generic implementation of the
 * PresenceDisconnectHandlerWorkerThread. It uses the BrokerReconnectionManager
 * to implement various reconnection strategies based on the types of
 * disconnections that can occur between the broker and the CUP server.
 */
public class DisconnectReconnectionHandlerWorkerThread extends AbstractPresenceDisconnectHandlerWorkerThread
{
    /**
     * Each handler owns its own manager, which is built in the constructor.
     */
    private BrokerReconnectionManager brokerReconnectionManager = null;

    /**
     * Base constructor for the handler.
     * 
     * @param presenceServiceCore - PresenceServiceCore that must be registered with the
     * reconnection Manager to allow for the reconnect function
     * @param strategy - Specific implementation of reconnection to be used
     * during disconnection
     */
    private DisconnectReconnectionHandlerWorkerThread(final PresenceServiceCoreImpl presenceServiceCore,
            final BrokerReconnectionManager.ReconnectionManagerWaitTimeStrategy strategy)
    {
        // The core must be set before the strategy, because setWaitTimeStrategy reads the config
        // service from it.
        this.brokerReconnectionManager = new BrokerReconnectionManager();
        this.brokerReconnectionManager.setPresenceServiceCore(presenceServiceCore);
        this.brokerReconnectionManager.setWaitTimeStrategy(strategy);
    }

    /**
     * Returns the UserMove disconnection handler for CUP
     * 
     * @param presenceServiceCore - core reference required for reconnect
     * @return - User Move - PresenceDisconnectHandlerWorkerThread
     */
    public static AbstractPresenceDisconnectHandlerWorkerThread getUserMoveDisconnectionHandler(final PresenceServiceCoreImpl presenceServiceCore)
    {
        // A new strategy instance is made on each call.
        return new DisconnectReconnectionHandlerWorkerThread(presenceServiceCore,
                new BrokerReconnectionManager.UserMoveWaitTimeStrategy());
    }

    /**
     * Returns the XCP Stream Error disconnection handler for CUP
     * 
     * @param presenceServiceCore - core reference required for reconnect
     * @return - XCP StreamError - PresenceDisconnectHandlerWorkerThread
     */
    public static AbstractPresenceDisconnectHandlerWorkerThread getXCPStreamErrorDisconnectionHandler(final PresenceServiceCoreImpl presenceServiceCore)
    {
        return new DisconnectReconnectionHandlerWorkerThread(presenceServiceCore,
                new BrokerReconnectionManager.XcpRouterStrategy());
    }

    /**
     * Returns the type of disconnect which this handler is specifically
     * handling. It is encoded in the ReconnectionManagerWaitTimeStrategy for
     * the specific handler instance.
     * 
     * @return the ReconnectionManagerWaitTimeStrategy as the disconnect type
     * for this handler.
     */
    @Override
    public Object getDisconnectType()
    {
        // Each handler holds its own strategy instance, and the strategies shown do not override
        // equals. Compare disconnect types by class, not with equals.
        return this.brokerReconnectionManager.getWaitTimeStrategy();
    }

    /**
     * Implementation of the abstract method for handling the disconnection from
     * Presence Server for the thread run method
     */
    @Override
    protected void handleDisconnectHook()
    {
        // Runs on the handler's thread and returns only once the reconnect has succeeded.
        this.brokerReconnectionManager.attemptReconnectionIndefinitelyUntilSuccessful();
    }
}
