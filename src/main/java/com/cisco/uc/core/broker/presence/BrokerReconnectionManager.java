package com.cisco.uc.core.broker.presence;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.presence.PresenceServiceException;

import org.apache.commons.lang.math.RandomUtils;
import org.apache.log4j.Logger;

/***************
 * Reconnection Manager that manages attempting to reconnect to the presence
 * server
 ***************/
public class BrokerReconnectionManager
{
    protected static Logger LOGGER = Logger.getLogger("PresenceService");
    /**
     * Starts as NullWaitTimeStrategy until setWaitTimeStrategy is called.
     */
    private ReconnectionManagerWaitTimeStrategy waitTimeStrategy;

    private PresenceServiceCoreImpl presenceServiceCore;
    /**
     * Holds the delay used for the most recent attempt.
     */
    private int currentWaitTime = 0;

    /**
     * Default Constructor for the ReconnectionManager
     */
    public BrokerReconnectionManager()
    {
        // initialize with the null wait time strategy by default
        waitTimeStrategy = new NullWaitTimeStrategy();
    }

    /**
     * Set the WaitTimeStrategy for the reconnectionManager
     * 
     * @param strategy - Implementation of ReconnectionManagerWaitTimeStrategy
     */
    public void setWaitTimeStrategy(final ReconnectionManagerWaitTimeStrategy strategy)
    {
        this.waitTimeStrategy = strategy;
        // The presence service core must already be set, because its config service is handed to
        // the strategy.
        this.waitTimeStrategy.setConfigServiceCore(this.presenceServiceCore.getConfigService());
    }

    /**
     * Hands over the presence service core to the reconnection manager
     * 
     * @param presenceServiceCore
     */
    public void setPresenceServiceCore(final PresenceServiceCoreImpl presenceServiceCore)
    {
        this.presenceServiceCore = presenceServiceCore;
    }

    /**
     * 
     * @return the current Wait time Strategy
     */
    public ReconnectionManagerWaitTimeStrategy getWaitTimeStrategy()
    {
        return this.waitTimeStrategy;
    }

    /**
     * Attempts to reconnect to the presence server.
     * 
     * @return true if reconnect was sucessful, false if otherwise.
     */
    private boolean reconnect()
    {
        try
        {
            // Only a PresenceServiceException counts as a failed attempt. Any other exception
            // leaves the retry loop and reaches the worker thread's run method.
            this.presenceServiceCore.initialize(ClientID.ANY_CLIENT_CLIENTID);
            return true;
        }
        catch (final PresenceServiceException ex)
        {
            LOGGER.warn("Failed to connect to CUP : " + ex.getMessage());
        }
        return false;
    }

    /**
     * Attempts to reconnect to the presence server indefinitely until success.
     */
    public void attemptReconnectionIndefinitelyUntilSuccessful()
    {
        // Blocks the calling thread until a reconnect succeeds. The first attempt also waits a
        // generated delay before trying.
        boolean connectedToPresenceServer = false;
        int numberOfAttemptsMade = 0;

        /*
         * The only way to escape this loop will be a successful login to the
         * server
         */
        while (!connectedToPresenceServer)
        {
            /* Prior to the attempt, generate a wait time for this attempt */
            this.currentWaitTime = this.waitTimeStrategy.generateWaitTimeInMiliseconds(numberOfAttemptsMade);
            try
            {
                /* Begin to wait for specified wait time */
                LOGGER.debug("Begin wait on this attempt.");
                // With NullWaitTimeStrategy the delay is 0, so attempts follow one another with no
                // pause.
                Thread.sleep(this.currentWaitTime);
                LOGGER.debug("finished waiting");

                // The attempt count given to the strategy rises by one for each failure. The
                // strategies shown here ignore it.
                connectedToPresenceServer = reconnect();

                if (connectedToPresenceServer)
                {
                    // Reset number of attempts.
                    numberOfAttemptsMade = 0;
                }
                else
                {
                    /*
                     * This is the number of attempts that subclasses of
                     * ReconnectionManagerWaitTimeStrategy use to determine how
                     * the wait time strategy is implemented.
                     */
                    numberOfAttemptsMade++;
                    LOGGER.debug("Cannot reconnect to primary or secondary server. Trying again.");
                }

            }
            catch (final InterruptedException ex)
            {
                // An interrupt is logged and the loop carries on. Interrupting the thread does not
                // stop the retries.
                LOGGER.error(ex);
            }
        }
    }

    /***************
     * Abstract Strategy Class for implementing the generation of random wait
     * times for the reconnection of the presence server.
     ***************/
    public abstract static class ReconnectionManagerWaitTimeStrategy
    {
        protected static Logger LOGGER = Logger.getLogger("PresenceService");

        /**
         * Generate a Random Wait Time
         * 
         * @param numberOfAttempts - number of failed attempts made so far
         * @return A random wait time in miliseconds.
         */
        abstract int generateWaitTimeInMiliseconds(int numberOfAttempts);

        /**
         * Returns a value from lowest up to highest, with highest itself excluded.
         */
        protected final int generateRandomWaitTime(final int lowest,
                final int highest)
        {
            // RandomUtils.nextInt(n) returns 0 to n-1 and rejects n <= 0. So lowest must be below
            // highest, or an IllegalArgumentException is thrown.
            return RandomUtils.nextInt(highest - lowest) + lowest;
        }

        ConfigServiceCore configService;

        /**
         * Set the config
         */
        public void setConfigServiceCore(final ConfigServiceCore configService)
        {
            this.configService = configService;
        }

    }

    /**
     * This is the Null Wait Time Strategy. The time is always set to 0.
     */
    private class NullWaitTimeStrategy extends ReconnectionManagerWaitTimeStrategy
    {
        @Override
        public int generateWaitTimeInMiliseconds(final int numberOfAttempts)
        {
            LOGGER.warn("No Wait Time strategy has been set ");
            return 0;
        }
    }

    /**
     * This is the standard wait time strategy to be used with the
     * ReconnectionManager. The limits are read from the local config.
     */
    private static class ServerConfigWaitTimeStrategy extends ReconnectionManagerWaitTimeStrategy
    {
        /**
         * The defaults and the config values are in seconds and are multiplied by 1000 later. A
         * config value must stay below 2147484 for the product to fit in an int.
         */
        private static int LOWERLIMIT = 4; // NOTE: This needs to be seconds
        private static int UPPERLIMIT = 30; // NOTE: This needs to be seconds

        private int getLowerLimitWaitTimeFromFileSystem()
        {
            int lowerLimit = LOWERLIMIT;
            try
            {
                // A value that is not a number makes Integer.parseInt throw a
                // NumberFormatException. This is not caught here and is handled by the
                // IllegalArgumentException fallback below.
                lowerLimit = Integer.parseInt(this.configService.readLocalValue(ClientID.ANY_CLIENT_CLIENTID,
                        AdminDataKeys.CUP_SRM_LOWER_FAILOVER_LOGIN_RETRY_LIMIT.getRegistryKey()));
                if(LOGGER.isDebugEnabled())
                    LOGGER.debug("Retrieved Random Wait Time Lower Limit of" + lowerLimit);
            }
            catch (final CoreException ex)
            {
                // Only a failed read falls back to the default here.
                LOGGER.warn("Unable to retrieve lowerLimit from file. Using Default" + LOWERLIMIT + "seconds. "
                        + ex.getMessage());
            }
            return lowerLimit;
        }


        private int getUpperLimitWaitTimeFromFileSystem()
        {
            int upperLimit = UPPERLIMIT;
            try
            {
                upperLimit = Integer.parseInt(this.configService.readLocalValue(ClientID.ANY_CLIENT_CLIENTID,
                        AdminDataKeys.CUP_SRM_UPPER_FAILOVER_LOGIN_RETRY_LIMIT.getRegistryKey()));
                if(LOGGER.isDebugEnabled())
                    LOGGER.debug("Retrieved Random Wait Time Upper Limit of" + upperLimit);
            }
            catch (final CoreException ex)
            {
                LOGGER.warn("Unable to retrieve upperLimit from file. Using Default" + UPPERLIMIT + "seconds. "
                        + ex.getMessage());
            }
            return upperLimit;
        }

        @Override
        public int generateWaitTimeInMiliseconds(final int numberOfAttempts)
        {
            int waitTime = 0;
            try
            {
                // The limits are re-read from config on every call. With the defaults, 4 s to 30 s
                // gives 4000 to 29999 ms.
                waitTime = this.generateRandomWaitTime(this.getLowerLimitWaitTimeFromFileSystem() * 1000,
                        this.getUpperLimitWaitTimeFromFileSystem() * 1000);
            }
            catch (final IllegalArgumentException ex)
            {
                // This catches non-numeric limits, and also a lower limit that is not below the
                // upper one. In both cases the 4 to 30 second defaults are used.
                LOGGER.warn("An illegal argument exception has occured regarding user upper and lower limit retry wait time config values");
                // Fall back to the default limits.
                waitTime = this.generateRandomWaitTime(LOWERLIMIT * 1000, UPPERLIMIT * 1000);
            }
            return waitTime;
        }
    }

    /**
     * This static class provides the UserMove Wait Time strategy for the
     * attemptReconnectionIndefinitelyUntilSuccess logic. This is used with the
     * User_Move disconnection handler
     */
    public static class UserMoveWaitTimeStrategy extends ReconnectionManagerWaitTimeStrategy
    {
        @Override
        public int generateWaitTimeInMiliseconds(final int numberOfAttempts)
        {
            // A fresh strategy is made on each call, so config changes apply from the next
            // attempt.
            ServerConfigWaitTimeStrategy serverConfigWaitTimeStrategy = new ServerConfigWaitTimeStrategy();
            serverConfigWaitTimeStrategy.setConfigServiceCore(configService);
            int waitTime = serverConfigWaitTimeStrategy.generateWaitTimeInMiliseconds(0);  // We will just ignore number of attempts in this case

            LOGGER.debug("The generated wait time for user move is: " + waitTime + "ms");
            return waitTime;
        }

    }

    /**
     * This static class provides the XcpRouter wait time strategy for the
     * attemptReconnectionIndefinitelyUntilSuccess logic. This is used with the
     * XCP stream error disconnection handler
     */
    public static class XcpRouterStrategy extends ReconnectionManagerWaitTimeStrategy
    {
        @Override
        public int generateWaitTimeInMiliseconds(final int numberOfAttempts)
        {
            ServerConfigWaitTimeStrategy serverConfigWaitTimeStrategy = new ServerConfigWaitTimeStrategy();
            serverConfigWaitTimeStrategy.setConfigServiceCore(configService);
            int waitTime = serverConfigWaitTimeStrategy.generateWaitTimeInMiliseconds(0); // We will just ignore number of attempts in this case

            LOGGER.debug("The generated wait time for general connection error is: " + waitTime + "ms");
            return waitTime;
        }
    }
}
