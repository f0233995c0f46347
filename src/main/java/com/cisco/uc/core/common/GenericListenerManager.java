package com.cisco.uc.core.common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * Generic listener manager that provides basics for managing a list of listeners and to send notifications to these
 * listeners when something happens.
 *
 */
public abstract class GenericListenerManager {
    private final static Logger log = Logger.getLogger(GenericListenerManager.class.getSimpleName());

    /**
     * Copy-on-write means notification walks a snapshot. Callbacks may add or remove listeners
     * without ConcurrentModificationException, and a listener added during a broadcast does not
     * get that broadcast.
     */
    private List<GenericListener> _listenerList = new CopyOnWriteArrayList<GenericListener>();
    private boolean _initialized = false;
    private String _fName = "<no name>";

    public abstract void onListenerAdded(GenericListener listener);

    public abstract void onListenerRemoved(GenericListener listener);

    public GenericListenerManager(String friendlyName) {
        setFriendlyName(friendlyName);
        log.debug("Creating " + friendlyName);
    }

    public void setFriendlyName(String name) {
        _fName = name;
    }

    String getFriendlyName() {
        return _fName;
    }

    /**
     * To be called during startup process for initialization operations
     */
    public void init() {
        _initialized = true;
    }

    /**
     * Has this object been initialized yet?
     *
     * @return true if init() has been called and destroy() has not been called since
     */
    public boolean isInitialized() {
        return _initialized;
    }

    /**
     * Called when this object is to be shutdown
     */
    public void destroy() {
        _initialized = false;
        // Listeners dropped here, or in clearListeners, do not get onListenerRemoved.
        _listenerList.clear();
    }

    /**
     * Adds a new data listener to the manager which may need data changes as they occur
     *
     * @param listener Listener instance to add
     */
    public void addListener(GenericListener listener) {
        if (log.isDebugEnabled()) {
            // Logging runs before the null check; getListenerDetails accepts null.
            log.debug("Entering addListener for " + getListenerDetails(listener));
        }

        if (null == listener) {
            throw new IllegalArgumentException("Null Data listener");
        }

        // contains uses equals(). A duplicate is logged and ignored, and onListenerAdded is not
        // called again.
        if (_listenerList.contains(listener)) {
            log.warn("Data listener already set as a listener. " + getListenerDetails(listener));
            return;
        }

        // The listener is in the list before onListenerAdded runs. If the hook throws, the error
        // is logged and the listener stays registered.
        _listenerList.add(listener);
        try {
            onListenerAdded(listener);
        } catch (Exception e) {
            log.error(getListenerDetails(listener) + ".onListenerAdded() threw exception.", e);
        }

        if (log.isDebugEnabled()) {
            log.debug("Exiting addListener");
        }
    }

    /**
     * Removes a data listener from the list of listeners
     *
     * @param listener Instance of listener to remove from list of listeners
     */
    public void removeListener(GenericListener listener) {
        if (log.isDebugEnabled()) {
            log.debug("Entering removeListener for " + getListenerDetails(listener));
        }

        if (null == listener) {
            throw new IllegalArgumentException("Invalid Data listener");
        }

        if (!_listenerList.contains(listener)) {
            log.warn("Data listener not found as a current listener. Listener=" + getListenerDetails(listener));
            return;
        }

        // The listener is removed before onListenerRemoved runs. If the hook throws, it stays
        // removed.
        _listenerList.remove(listener);
        try {
            onListenerRemoved(listener);
        } catch (Exception e) {
            log.error(getListenerDetails(listener) + ".onListenerRemoved() threw exception.", e);
        }

        if (log.isDebugEnabled()) {
            log.debug("Exiting removeListener");
        }
    }

    /**
     * Clears the data listeners
     */
    public void clearListeners() {
        if (log.isDebugEnabled()) {
            log.debug("Entering clearListeners");
        }
        _listenerList.clear();
        if (log.isDebugEnabled()) {
            log.debug("Exiting clearListeners");
        }
    }

    /**
     * Notify all listeners
     *
     * @param dataObj Data to pass along to all listeners
     */
    public void notifyListeners(Object dataObj) {
        notifyListeners(dataObj, _listenerList);
    }

    /**
     * Notify listeners involved
     *
     * @param dataObj
     * @param currentListeners
     */
    private void notifyListeners(Object dataObj, List<GenericListener> currentListeners) {
        log.debug("Entering notifyListeners on behalf of " + _fName);

        if (null == currentListeners || currentListeners.size() == 0) {
            log.debug("No Data listeners defined");
        } else {
            // Runs once per notification and only when there is at least one listener. Every
            // listener gets the same returned object.
            Object modifiedData = modifyDataBeforeNotification(dataObj);

            if (log.isDebugEnabled()) {
                log.debug("Notifying " + currentListeners.size() + " Data listeners");

                if (modifiedData != null) {
                    log.debug("data is: " + modifiedData.toString());
                }
            }

            if (null == modifiedData) {
                log.debug("  notification data is null for listeners");
            }

            for (GenericListener listener : currentListeners) {
                try {
                    listener.onCallback(modifiedData);
                } catch (Exception e) {
                    log.error(getListenerDetails(listener) + ".onCallback() threw exception.", e);
                }
            }
        }

        log.debug("Exiting notifyListeners");
    }

    /**
     * Sends a data update to only the target listener
     *
     * @param oneListener Target/intended listener to received data update
     * @param dataObj Data that will be used by the listener
     */
    public void notifySingleListener(GenericListener oneListener, Object dataObj) {
        log.debug("Entering notifySingleListener on behalf of " + getListenerDetails(oneListener));
        if (null == oneListener) {
            log.warn("invalid listener!");
        } else {
            // Wraps the one listener so it gets the same modification and error handling as a
            // broadcast. It need not be registered.
            List<GenericListener> listeners = new ArrayList<GenericListener>(1);
            listeners.add(oneListener);

            notifyListeners(dataObj, listeners);
        }
        log.debug("Exiting notifySingleListener");
    }

    /**
     * An extension point for Managers that want to change the data before sending to a listener
     *
     * @param dataObj data to be returned for use in notification. By default, this just returns passed in dataObj.
     */
    protected Object modifyDataBeforeNotification(Object dataObj) {
        return dataObj;
    }

    protected String getListenerDetails(GenericListener listener) {
        // identityHashCode tells instances apart even when equals or toString are overridden. It
        // is 0 for null.
        String details = _fName + ", Listener=" + System.identityHashCode(listener) + ", className="
                + (listener == null ? "null" : listener.getClass().getSimpleName());
        return details;
    }
}
