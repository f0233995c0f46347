/*
 * Pushes a fixed mocked group pickup notification to registered listeners from a background
 * thread. The constructor reads the configuration through ConfigReaderMock and copies sender and
 * recipient into one shared GroupPickupCoreData. run then passes that object to every listener on
 * each pass. run loops only when the reader's notification flag is true: it notifies all
 * listeners, then sleeps three seconds, until destroy becomes true or the thread is interrupted.
 */
package com.cisco.uc.core.provider.softphone.mock;

import com.cisco.uc.core.common.phone.GroupPickupCoreData;
import com.cisco.uc.core.logging.OperationLogs;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class sends mocked group pickup notifications to the registered listeners.
 * While notifications are turned on, the configured data is sent to every
 * listener at a fixed interval.
 */
public class SoftPhoneProviderMock implements Runnable {
    private static Log logger = LogFactory.getLog("SoftPhoneProvider");
    /**
     * Pause in milliseconds between notification rounds.
     */
    private final int EVENT_LOOP_TIMEOUT = 3 * 1000;
    private String dataFileName = "SoftPhoneProvider.xml";
    private ConfigReaderMock mockConfig;
    private boolean destroy = false;
    GroupPickupCoreData groupPickupCoreData = new GroupPickupCoreData();
    private int timer = 0;
    /**
     * Adding a listener while run is iterating can make the for-each iterator throw
     * ConcurrentModificationException, which run does not catch, ending the thread.
     */
    private ArrayList<GroupPickupEventsListener> groupPickupEventListeners = new ArrayList<GroupPickupEventsListener>();
    
    
    public SoftPhoneProviderMock() {        
        logger.debug("SoftPhoneProviderMock class: " +getClass().getSimpleName());
        mockConfig = new ConfigReaderMock();
        mockConfig.ReadConfiguration(dataFileName);
        groupPickupCoreData.setFrom(mockConfig.getFrom());
        groupPickupCoreData.setTo(mockConfig.getTo());
        // timer starts at the configured timeout, 6000 by default, and grows by 3000 after each
        // round, e.g. 6000, 9000, 12000; it is read only by the debug log.
        timer = mockConfig.getNewGroupPickupNotificationTimeout();
        
    }
    
    public void addGroupPickupEventListener(GroupPickupEventsListener listener) {
        logger.debug("Group pickup feature event listener added");
        groupPickupEventListeners.add(listener);
    }

    @Override
    public void run() {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering run thread");
            if (mockConfig.isSendNotificationsOn()) {
                logger.debug("Notifictions are on");
            } else {
                logger.debug("Notifictions are off");
            }
        }

        try {

            // When the reader's flag is false, run logs and returns without notifying anyone.
            if (mockConfig.isSendNotificationsOn()) {
                while (!destroy)   {
                    for (GroupPickupEventsListener listener : groupPickupEventListeners) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(">>>Notifying listener of incoming group pickup notification");
                            logger.debug(">>>Config Param : Timer" + timer);
                            logger.debug(">>>Config Param : from" + groupPickupCoreData.getFrom());
                            logger.debug(">>>Config Param : to" + groupPickupCoreData.getTo());
                        }
                        // Every listener receives the same GroupPickupCoreData instance on every
                        // round.
                        listener.onGroupPickupNotification(groupPickupCoreData);
                    }
                    // Listeners are notified before the sleep, so the first round goes out as soon
                    // as the thread starts.
                    Thread.sleep(EVENT_LOOP_TIMEOUT); 
                    timer += EVENT_LOOP_TIMEOUT;
                }
            }

        } catch (InterruptedException ex) {
            // An interrupt during the sleep leaves the loop and ends run after logging.
            logger.error(OperationLogs.getExceptionOperationLog(ex));
            logger.error(ex.getMessage(), ex);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting run thread");
        }

    }

}
