package com.cisco.uc.core.common;

import org.apache.log4j.Logger;

/*
 * Just like GenericListenerManager except that a newly registered/added listener
 * will have its onCallback() method called immediately using the last data passed in
 * via notifyListeners().
 */
public abstract class CacheDataListenerManager extends GenericListenerManager {
    private static final Logger log = Logger.getLogger(CacheDataListenerManager.class.getSimpleName());
    private Object cachedDataObj;
    /**
     * A separate flag lets a null passed to notifyListeners still count as received, so it is
     * replayed to later listeners.
     */
    private boolean dataReceived = false;

    public CacheDataListenerManager(String friendlyName) {
        super(friendlyName);
    }

    /**
     * Simply invoke the onCallback() method on the newly added listener with the
     * last data passed into notifyListeners() if any data has been received yet.
     */
    @Override
    public void onListenerAdded(GenericListener listener) {
        if (dataReceived) {
            if (log.isDebugEnabled()) {
                log.debug("Notify with cached data");
            }
            // Goes through notifySingleListener, so only this listener is called and the cached
            // value passes modifyDataBeforeNotification again.
            notifySingleListener(listener, cachedDataObj);
        }
    }

    /**
     * Synchronized to prevent issues with both cachedDataObject and dataReceived
     */
    @Override
    public synchronized void notifyListeners(Object dataObj) {
        // The cache holds the unmodified input, set before the broadcast.
        cachedDataObj = dataObj;
        dataReceived = true;
        super.notifyListeners(dataObj);
    }
}
