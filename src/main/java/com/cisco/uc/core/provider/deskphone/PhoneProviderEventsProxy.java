package com.cisco.uc.core.provider.deskphone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;
import com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The PhoneProviderEventsProxy allows Phone Provider Events to be sent to multiple listeners
 */
public class PhoneProviderEventsProxy implements PhoneProviderEventsListener {
    /**
     * Compound operations on this synchronized list, such as check-then-add or copying, must hold
     * the list's own monitor.
     */
    private List<PhoneProviderEventsListener> listeners = Collections
            .synchronizedList(new ArrayList<PhoneProviderEventsListener>());

    /**
     * Clear all listeners. This is the same as calling removeListener once for each listener that was added
     */
    void clearListeners() {
        listeners.clear();
    }

    /**
     * Add a listener. The listener will receive the same events as other listeners
     */
    public void addListener(PhoneProviderEventsListener listener) {
        // The lock is held across contains and add so two threads cannot both add the same
        // listener. Duplicates are judged by equals.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Remove a listener
     */
    public void removeListener(PhoneProviderEventsListener listener) {
        listeners.remove(listener);
    }

    /**
     * get a copy of the list of listeners
     */
    private List<PhoneProviderEventsListener> getCopy() {
        List<PhoneProviderEventsListener> ret;
        synchronized (listeners) {
            // Copying iterates the list, so the list's lock is needed to avoid
            // ConcurrentModificationException.
            ret = new ArrayList<PhoneProviderEventsListener>(listeners);
        }
        return ret;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener#onDNDFeatureStatusUpdate(com.cisco.uc.core
     * .common.phone.DNDFeatureCoreInfo)
     */
    @Override
    public void onDNDFeatureStatusUpdate(DNDFeatureCoreInfo dndFeatureInfo) {
        // Dispatching over a snapshot lets listeners add or remove listeners during a callback. A
        // listener removed meanwhile still gets this event. An exception from one listener stops
        // delivery to the rest.
        for (PhoneProviderEventsListener listener : getCopy()) {
            listener.onDNDFeatureStatusUpdate(dndFeatureInfo);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener#onError(com.cisco.uc.core.common.
     * exceptions.CoreException)
     */
    @Override
    public void onError(CoreException exception) {
        for (PhoneProviderEventsListener listener : getCopy()) {
            listener.onError(exception);
        }
    }

}
