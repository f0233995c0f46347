/*
 * Runs, on its own thread, the setup that follows a presence server login, in a fixed order: push
 * admin config data to the config service, hand LDAP credentials to the contact service, report
 * service information, apply dial rules if the SOAP provider returns any, fetch the user
 * configuration, and pass any custom presence states to the presence service callback. A one-count
 * latch is released in a finally block, so a caller waiting on getConfigurationReceived is woken
 * whether the steps succeed or fail.
 */
package com.cisco.uc.core.broker.presence;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.contact.ContactServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.common.config.dialrules.ApplicationAndDirectoryRules;
import com.cisco.uc.core.common.presence.ServerConfig;
import com.cisco.uc.core.common.presence.UserConfiguration;
import com.cisco.uc.core.provider.cup.soap.CUPSoapProvider;

import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang.math.RandomUtils;
import org.apache.log4j.Logger;

/**
 * The Class UserConfigurationRetrievalWorkerThread.
 */
public class UserConfigurationRetrievalWorkerThread extends Thread {

    /** The logger. */
    private static Logger LOGGER = Logger.getLogger( "PresenceService" );

    /**
     * Source of both the dial rules and the user configuration fetched in run.
     */
    private CUPSoapProvider cupSoapProvider;

    private PresenceServiceCoreImpl presenceServiceCoreImpl;

    private CountDownLatch configurationReceived;

    /**
     * Set only by run; stays null if any earlier step throws.
     */
    private UserConfiguration userData;

    private ServerConfig serverConfig;

    private ConfigServiceCore configService;

    private ContactServiceCore contactService;

    private SystemServiceCore systemService;

    /**
     * Instantiates a new configuration retrieval worker thread.
     * 
     * @param cupSoapProvider
     *            the cup soap provider
     * @param presenceServiceCoreImpl
     *            the presence service core impl
     * @param serverConfig
     *            the server config
     */
    public UserConfigurationRetrievalWorkerThread( CUPSoapProvider cupSoapProvider,
        PresenceServiceCoreImpl presenceServiceCoreImpl, ServerConfig serverConfig, ConfigServiceCore configService,
        ContactServiceCore contactService, SystemServiceCore systemService ) {
        // RandomUtils.nextInt(100) gives 0 to 99, so names such as
        // ConfigurationRetrievalWorkerThread-42 can repeat across threads.
        super( "ConfigurationRetrievalWorkerThread-" + RandomUtils.nextInt( 100 ) );
        this.serverConfig = serverConfig;
        this.cupSoapProvider = cupSoapProvider;
        this.presenceServiceCoreImpl = presenceServiceCoreImpl;
        this.configService = configService;
        this.contactService = contactService;
        this.systemService = systemService;
        // One count because run signals once, whatever the outcome.
        configurationReceived = new CountDownLatch( 1 );
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {
        LOGGER.debug( "Entering ConfigurationRetrievalWorkerThread - run." );

        // Each step depends on the one before only through ordering; the first exception skips
        // every later step, including the custom presence state callback.
        try {
            LOGGER.info( "*** Updating Config Data ***" );
            configService.updateAdminConfig( serverConfig.getCdsData() );

            LOGGER.info( "*** Updating Contact Service Credentials login: " + serverConfig.getLdapLogin() + " ***" );
            contactService.setCredentialsByService( serverConfig.getLdapLogin(), serverConfig.getLdapPassword() );

            LOGGER.info( "*** Reporting service information ***" );
            systemService.reportServiceInformation();

            ApplicationAndDirectoryRules applicationDirRules = cupSoapProvider.getApplicationDialRules();

            // A null result means no rules, and the application rules config is left untouched.
            if (applicationDirRules != null )
                configService.updateApplicationRulesConfig( applicationDirRules );

            userData = cupSoapProvider.getUserConfiguration();

            // Null and empty lists are both logged instead of producing an empty callback; a null
            // userData throws here and lands in the catch below.
            if( userData.getCustomPresenceStates() != null && userData.getCustomPresenceStates().size() > 0 ) {
                presenceServiceCoreImpl.getCallback().onCustomPresenceStatesUpdated(
                    userData.getCustomPresenceStates() );
            } else {
                LOGGER.info( "No Presence Options" );
            }
        } catch( Throwable e ) {
            // Catching Throwable keeps the thread from dying silently and ensures the finally
            // block still counts down.
            LOGGER.error( "Logon onto Server Failed: " + e.getMessage(), e );
        } finally {
            // Without this countdown a waiter would block forever on failure.
            configurationReceived.countDown();
        }

        LOGGER.debug( "Exiting ConfigurationRetrievalWorkerThread - run." );
    }

    public CountDownLatch getConfigurationReceived() {
        return configurationReceived;
    }

    /**
     * Read this only after the latch reaches zero: countDown happens-before await returns, so the
     * value written in run is visible; it may still be null.
     */
    public UserConfiguration getUserData() {
        return userData;
    }
}
