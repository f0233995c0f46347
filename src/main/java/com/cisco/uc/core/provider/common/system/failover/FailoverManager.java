/*
 * Tracks the connection state of a primary and a backup server and decides, on each disconnect,
 * whether to retry the same host or switch to the other one. The owner configures it with
 * setServerConfig, setPolicy and setCallbackHandler, then feeds it events through onConnected and
 * onDisconnected. Only server-down error codes drive the logic: the down server is recorded in
 * unavailableServer, and its retry count is checked against the FailoverPolicy. The callback then
 * gets either onConnectionRetry with a delay, or onConnectionFailover with the other host on a
 * separate thread; a switch to the primary is first delayed through a java.util.Timer.
 */
package com.cisco.uc.core.provider.common.system.failover;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.provider.common.BaseServerConfigData;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * This class implemented the base FailoverManager.
 */

public class FailoverManager implements ServerConnectionStatusListener {
    protected static Logger logger = Logger.getLogger(FailoverManager.class.getName());
    /**
     * Null until setServerConfig finds a matching entry, and never set back to null afterwards.
     */
    protected ServerConnectionData primaryServer;
    protected ServerConnectionData backupServer;
    /**
     * Which server is down: NONE after construction and after any connected event, PRIMARY or
     * BACKUP after a server-down disconnect. Retry counts are only read and changed for the server
     * named here.
     */
    protected BaseServerConfigData.KeyID unavailableServer;
    /**
     * Without a policy, server-down events only log a warning, and getDelayedReconnectTimerInSec
     * returns -1.
     */
    protected FailoverPolicy policy;
    private FailoverCallbackHandler callback;
    /**
     * Prefix for every log line and part of the failover thread's name.
     */
    protected String name = "DefaultFailoverManager";

    public FailoverManager() {
        if (logger.isDebugEnabled()) {
            logger.debug("FailoverManager <init>");
        }

        primaryServer = null;
        backupServer = null;
        unavailableServer = BaseServerConfigData.KeyID.NONE;
        policy = null;
        callback = null;
    }

    /**
     * The instantiator MUST invoke this method.
     * It notifies this manager where to get the callback to notify
     * re-connection needed or failover needed.
     * @param callback is the actual callback object to be notified
     * @see FailoverCallbackHandler
     */
    public void setCallbackHandler(final FailoverCallbackHandler callback) {
        this.callback = callback;
    }

    public void setPolicy(final FailoverPolicy policy) {
        this.policy = policy;
    }

    public void setServerConfig(final List<BaseServerConfigData> servers) {
        if (servers == null) {
            logger.info(" - " + name + " - Invalid server list.");
            return;
        }

        // Entries keyed PRIMARY or BACKUP each get a fresh record marked NotConfigured with retry
        // count 0. Null entries and other keys are ignored, and if a key appears twice the later
        // entry wins. Servers missing from the list keep their existing record.
        for (int i = 0; i < servers.size(); i++) {
            BaseServerConfigData server = servers.get(i);

            if (server != null && server.getKeyId() == BaseServerConfigData.KeyID.PRIMARY) {
                primaryServer = new ServerConnectionData(ServerConnectionStatusCore.NotConfigured, server);
            } else if (server != null && server.getKeyId() == BaseServerConfigData.KeyID.BACKUP) {
                backupServer = new ServerConnectionData(ServerConnectionStatusCore.NotConfigured, server);
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug(" - " + name + " - Primary Server[" + primaryServer + "] - Backup Server[" + backupServer + "]");
        }
    }

    /**
     * Set the primary and backup ServerConfig.  Either one (primary or backup) could be null.
     * @param primary
     * @param backup
     */
    public void setServerConfig(final BaseServerConfigData primary, final BaseServerConfigData backup) {
        // A null argument leaves the existing record in place rather than clearing it, so one
        // server can be updated on its own.
        if (primary != null) {
            primaryServer = new ServerConnectionData(ServerConnectionStatusCore.NotConfigured, primary);
        }

        if (backup != null) {
            backupServer = new ServerConnectionData(ServerConnectionStatusCore.NotConfigured, backup);
        }

        if (logger.isDebugEnabled()) {
            logger.debug(" - " + name + " - Primary Server[" + primaryServer + "] - Backup Server[" + backupServer + "]");
        }
    }

    /**
     * @return the reconnect delay for the current retry count, or -1 without a policy
     */
    protected int getDelayedReconnectTimerInSec() {
        int delay = -1;

        if (this.policy != null) {
            // With no server down the count passed in is -1, so the result depends on the policy:
            // DecrementingBackoffPolicy returns -1, while RetryForeverPolicy returns -10.
            delay = this.policy.getReconnectDelayTimerInSec(getRetryCount());
        } else {
            logger.warn(" - " + name + " - There is no failover policy.");
        }

        return delay;
    }

    protected void incrementRetryCount() {
        // Does nothing while unavailableServer is NONE, so counts only move while a server is
        // marked down.
        if (unavailableServer == BaseServerConfigData.KeyID.PRIMARY) {
            primaryServer.incrementRetryCount();
        } else if (unavailableServer == BaseServerConfigData.KeyID.BACKUP) {
            backupServer.incrementRetryCount();
        }
    }

    protected void resetRetryCount() {
        if (unavailableServer == BaseServerConfigData.KeyID.PRIMARY) {
            primaryServer.resetRetryCount();
        } else if (unavailableServer == BaseServerConfigData.KeyID.BACKUP) {
            backupServer.resetRetryCount();
        }
    }

    /**
     * @return the retry count of the unavailable server, or -1 when all servers are up
     */
    protected int getRetryCount() {
        if (unavailableServer == BaseServerConfigData.KeyID.PRIMARY) {
            return primaryServer.getRetryCount();
        } else if (unavailableServer == BaseServerConfigData.KeyID.BACKUP) {
            return backupServer.getRetryCount();
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(" - " + name + " - All servers are up.  Retry count will be default -1");
            }

            return -1;
        }
    }

    /**
     * @param errorCode
     * @return true when the error code means the server is unreachable
     */
    protected boolean isServerDown(final CoreExceptionErrorCode errorCode) {
        // Only unreachable and refused count as down. Any other code, including null, makes
        // onDisconnected ignore the event entirely.
        return (errorCode == CoreExceptionErrorCode.ServiceNetworkServerUnavailable || errorCode == CoreExceptionErrorCode.ServiceNetworkConnectionRefused);
    }

    /**
     * ServerConnectionStatusListener
     */
    @Override
    public void onConnected(final ServerHealthInfoCore serverHealth) throws IllegalArgumentException {
        // A null event is rejected before any state changes.
        if (serverHealth == null) {
            throw new IllegalArgumentException(" - " + name + " - NULL server config data.");
        }

        // The friendly name is matched with isSelf against each configured host, so it must equal
        // the configured host string exactly.
        String host = serverHealth.getValue(ServerInfoKeyCore.serverFriendlyName);

        if (logger.isDebugEnabled()) {
            logger.debug(" - " + name + " - Received a connected connection event." + "  Server: " + host);
        }

        updateServerUpStatus(host);
    }

    /**
     * ServerConnectionStatusListener
     */
    @Override
    public void onDisconnected(final ServerHealthInfoCore serverHealth) throws IllegalArgumentException {
        if (serverHealth == null) {
            throw new IllegalArgumentException(" - " + name + " - IllegalArgument: NULL server health status.");
        }

        String host = serverHealth.getValue(ServerInfoKeyCore.serverFriendlyName);
        CoreExceptionErrorCode errorCode = serverHealth.getErrorCode();

        if (logger.isDebugEnabled()) {
            logger.debug(" - " + name + " - Received a disconnected event - server[" + host + "]");
        }

        if (isServerDown(errorCode)) {
            // Marks the server down first so that getRetryCount reads that server's count. A
            // repeated down event for the same server keeps its count rather than restarting it.
            updateServerDownStatus(host);

            int retryCount = getRetryCount();

            if (this.policy != null) {
                // Example with DecrementingBackoffPolicy: counts 0, 1 and 2 each lead to a retry
                // with delays of 30, 20 and 10 seconds. The delay is looked up with the value read
                // before incrementRetryCount, and the fourth down event sees count 3 and takes the
                // failover branch.
                if (this.policy.isRetryNeeded(retryCount)) {
                    incrementRetryCount();

                    if (logger.isDebugEnabled()) {
                        logger.debug(" - " + name + " - Need to reconnect.  This is [" + retryCount + "] time(s).");
                    }

                    int delayedTimer = this.policy.getReconnectDelayTimerInSec(retryCount);

                    if (callback != null) {
                        // The callback gets the delay and the same host; the manager does no
                        // reconnecting itself.
                        callback.onConnectionRetry(delayedTimer, host);
                    }
                } else if (this.policy.isFailoverNeeded(retryCount)) {
                    // Reached once the count hits the policy's limit. Policies whose isRetryNeeded
                    // always returns true never get here.
                    if (logger.isInfoEnabled()) {
                        logger.info("===============================================================================");
                        logger.info(" - " + name + " - Retry connection exceeded the maximum limit.  Failover to the other server now.");
                        logger.info("===============================================================================");
                    }

                    // Resets the down server's count and returns the other server's host, or null
                    // when the other server is not configured.
                    String newHost = getNextAvailableHost();

                    // A null or unmatched host falls through to the warning branch, and no
                    // failover is started.
                    if (primaryServer != null && primaryServer.isSelf(newHost)) {
                        // FastPacedFailoverPolicy gives 0 seconds, while DecrementingBackoffPolicy
                        // gives 30, scheduled as 30000 ms.
                        int delayedTimer = this.policy.getDelayedTimerBeforeFailoverToPrimary();

                        if (logger.isInfoEnabled()) {
                            logger.info(" - " + name + " - Failover will switch to Primary.  Will delay in [" + delayedTimer + "] seconds.");
                        }

                        // Each switch to the primary creates a new Timer, whose thread runs the
                        // task once. The task then hands the failover to yet another thread
                        // through startFailover.
                        TimerTask delayedTimerTask = new DelayedTimerTask();
                        ((DelayedTimerTask) delayedTimerTask).setNewHost(newHost);

                        // Failover to primary after the delayed timer.
                        new Timer().schedule(delayedTimerTask, delayedTimer * 1000); // sec to millisec
                    } else if (backupServer != null && backupServer.isSelf(newHost)) {
                        // Failover to the backup starts at once, with no delay.
                        startFailover(newHost);
                    } else {
                        logger.warn(" - " + name + " - No matching server [" + newHost + "] on the list of configured servers.");
                    }
                } else {
                    // Reached when the policy asks for neither a retry nor a failover for this
                    // count, and nothing is sent to the callback.
                    if (logger.isDebugEnabled()) {
                        logger.debug(" - " + name + " - There is no failover policy defined.");
                    }
                }
            } else {
                logger.warn(" - " + name + " - NULL failover policy.");
            }
        }
    }

    /**
     * Updating the up status on either primary or backup server.
     * @param host is the primary or backup server.  If it is not in the supported list (primary, backup), only a warning is logged
     */
    private void updateServerUpStatus(final String host) {
        // Reset this flag.
        unavailableServer = BaseServerConfigData.KeyID.NONE;

        // A connect marks the server Connected and restarts its count, so the next outage begins
        // again at the first retry delay. The down marker above is cleared even when the host
        // matches neither server.
        if (primaryServer != null && primaryServer.isSelf(host)) {
            primaryServer.setServerStatus(ServerConnectionStatusCore.Connected);
            primaryServer.resetRetryCount();
        } else if (backupServer != null && backupServer.isSelf(host)) {
            backupServer.setServerStatus(ServerConnectionStatusCore.Connected);
            backupServer.resetRetryCount();
        } else {
            logger.warn(" - " + name + " - No matching server [" + host + "] in the supported list [" + getServerListInString() + "]");
        }
    }

    /**
     * Updating the down status on either primary or backup server.
     * @param host is the primary or backup server.  If it is not in the supported list (primary, backup), this call will be no-op
     */
    private void updateServerDownStatus(final String host) {
        // Status and marker change only on the first down event for a server. If the other server
        // goes down next, the marker switches to it.
        if (primaryServer != null && primaryServer.isSelf(host)) {
            if (unavailableServer != BaseServerConfigData.KeyID.PRIMARY) {
                unavailableServer = BaseServerConfigData.KeyID.PRIMARY;
                primaryServer.setServerStatus(ServerConnectionStatusCore.Disconnected);
            }
        } else if (backupServer != null && backupServer.isSelf(host)) {
            if (unavailableServer != BaseServerConfigData.KeyID.BACKUP) {
                unavailableServer = BaseServerConfigData.KeyID.BACKUP;
                backupServer.setServerStatus(ServerConnectionStatusCore.Disconnected);
            }
        } else {
            logger.warn(" - " + name + " - No matching server [" + host + "] in the supported list [" + getServerListInString() + "]");
        }
    }

    /**
     * This method gets the next available host (primary or backup).
     * @return the host (primary or backup)
     */
    private String getNextAvailableHost() {
        String newHost = null;

        // The down server's count is reset only when the other server exists, so a later outage on
        // it starts from zero.
        if (unavailableServer == BaseServerConfigData.KeyID.PRIMARY) {
            if (backupServer != null) {
                BaseServerConfigData serverConfig = backupServer.getServerConfig();

                newHost = (serverConfig == null ? null : serverConfig.getHost());

                // Reset the retry counter because we might failback later
                primaryServer.resetRetryCount();
            } else {
                if (logger.isInfoEnabled()) {
                    logger.info(" - " + name + " - No backup server configured.");
                }
            }
        } else if (unavailableServer == BaseServerConfigData.KeyID.BACKUP) {
            if (primaryServer != null) {
                BaseServerConfigData serverConfig = primaryServer.getServerConfig();
                newHost = (serverConfig == null ? null : serverConfig.getHost());

                // Reset the retry counter because we might fail back later
                backupServer.resetRetryCount();
            } else {
                if (logger.isInfoEnabled()) {
                    logger.info(" - " + name + " - No primary server configured.");
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug(" - " + name + " - Return the next available host: " + newHost);
        }

        return newHost;
    }

    /**
     * Starting the failover to the new host.
     * @param newHost is the server to failover to.
     */
    private void startFailover(final String newHost) {
        // Hand the failover off to a separate thread
        Thread failoverThread = new FailoverHandler();
        failoverThread.setName(name + "-Failover-Handler");
        ((FailoverHandler) failoverThread).setNewHost(newHost);

        // Runs the callback off the caller's thread, so onDisconnected or the timer thread returns
        // without waiting for the failover.
        failoverThread.start();
    }

    /**
     * @return the server list in a String (primary/backup)
     */
    private String getServerListInString() {
        String serverList = null;

        // Joins the two hosts with a slash, using empty text for a missing server; a lone primary
        // gives its host followed by a slash.
        serverList = (primaryServer == null ? "" : primaryServer.getServerConfig().getHost());
        serverList += "/";
        serverList += (backupServer == null ? "" : backupServer.getServerConfig().getHost());
        return serverList;
    }

    //----------------------------------------------------------
    // Thread to handle the failover
    //----------------------------------------------------------
    private class FailoverHandler extends Thread {
        private String host;

        public void setNewHost(final String host) {
            this.host = host;
        }

        @Override
        public void run() {
            // A null host is only logged, and the callback is not called.
            if (host != null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(" - " + name + " - Start the failover to new host: " + host);
                }

                // Runs on this handler thread, not on the thread that reported the disconnect.
                callback.onConnectionFailover(host);
            } else {
                logger.warn(" - " + name + " - No new host to failover.");
            }
        }
    }

    //----------------------------------------------------------
    // DelayedTimerTask
    //----------------------------------------------------------
    private class DelayedTimerTask extends java.util.TimerTask {
        String newHost = null;

        public void setNewHost(final String newHost) {
            this.newHost = newHost;
        }

        @Override
        public void run() {
            if (logger.isInfoEnabled()) {
                logger.info(" - " + name + " - DelayedTimerTask expired.  Start the failover now.");
            }

            // Runs on the Timer's thread and hands the failover off to a FailoverHandler thread.
            startFailover(newHost);
        }
    }
}
