/*
 * Timer task that ends the whole JVM with exit status 0 when scheduled time expires.
 */
package com.cisco.uc.core.broker.system;

import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * The Class ShutdownTimerTask.
 */
public class ShutdownTimerTask extends TimerTask {

    /** The logger. */
    private static final Logger LOG = Logger.getLogger( "SystemService" );

    /*
     * (non-Javadoc)
     * 
     * @see java.util.TimerTask#run()
     */
    public void run() {
        LOG.info( "Shutdown timer has expired - Shutting down CSF" );
        // Exits regardless of other running threads; shutdown hooks still run.
        Runtime.getRuntime().exit( 0 );
    }

}
