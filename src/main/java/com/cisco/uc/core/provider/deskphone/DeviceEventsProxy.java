/*
 * Fans each device event out to a set of registered listeners, calling them one after another on
 * the caller's thread. Listeners may be added or removed from other threads while events are
 * dispatched, because each dispatch iterates over a snapshot taken under the list's lock.
 */
package com.cisco.uc.core.provider.deskphone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.DeviceInfo;
import com.cisco.uc.core.common.phone.DeviceStateCore;
import com.cisco.uc.core.common.phone.LineDescriptionCore;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.provider.common.phone.DeviceEventsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Proxy class for DeviceEventsListeners. Propagates events to
 * all listeners
 *
 */
public class DeviceEventsProxy implements DeviceEventsListener
{
    /**
     * A synchronized list; compound steps and snapshots also lock on the list itself, which is the
     * lock the synchronized wrapper uses.
     */
    private List<DeviceEventsListener> listeners;

    public DeviceEventsProxy(){
        listeners = Collections.synchronizedList(new ArrayList<DeviceEventsListener>());
    }
    
    /**
     * Drops all listeners, but an event already being dispatched still reaches the snapshot taken
     * before the clear.
     */
    void clearListeners()
    {
    	listeners.clear();
    }
    /**
     * Add a new listener to proxy to receive events
     *
     * @param listener    DeviceEventsListener - consumer of events
     */
    public void addListener(DeviceEventsListener listener)
    {
        // The lock makes the contains check and the add one step, so concurrent calls cannot
        // register an equal listener twice.
        synchronized (listeners)
        {
            if (!listeners.contains(listener))
            {
                listeners.add(listener);
            }
        }
    }

    /**
     * Remove a DeviceEventsListener so it no longer recieves events
     * @param listener
     */
    public void removeListener(DeviceEventsListener listener)
    {
        // Matches by equals; a listener removed during a dispatch may still receive that event
        // from the snapshot.
        listeners.remove(listener);
    }

    /**
     * Copies under the lock so a dispatch can iterate without holding it, letting a callback add
     * or remove listeners without a ConcurrentModificationException.
     */
    private List<DeviceEventsListener> getCopy()
    {
        List<DeviceEventsListener> ret;
        synchronized (listeners)
        {
        	ret = new ArrayList<DeviceEventsListener>(listeners);
        }
        return ret;
    }

    @Override
    public void onDeviceStateChanged(String deviceName, DeviceStateCore state)
    {
        // Listeners are called in registration order; an exception from one propagates to the
        // caller, and the listeners after it miss the event. Every dispatch method below behaves
        // the same way.
        for (DeviceEventsListener listener : getCopy())
        {
            listener.onDeviceStateChanged(deviceName, state);
        }
    }

    @Override
    public void onDeviceRemoved(String deviceName)
    {
        for (DeviceEventsListener listener : getCopy())
        {
            listener.onDeviceRemoved(deviceName);
        }
    }

    @Override
    public void providerInService(List<DeviceInfo> deviceList)
    {
        for (DeviceEventsListener listener : getCopy())
        {
            listener.providerInService(deviceList);
        }
    }

    @Override
    public void providerOutOfService()
    {
        for (DeviceEventsListener listener : getCopy())
        {
            listener.providerOutOfService();
        }
    }

    @Override
    public void providerResumed(boolean cancelServices)
    {
        for (DeviceEventsListener listener : getCopy())
        {
            listener.providerResumed(cancelServices);
        }
    }

    @Override
    public void onError(CoreException error)
    {
        for (DeviceEventsListener listener : getCopy())
        {
            listener.onError(error);
        }
    }

    @Override
    public void onDeviceAdded(DeviceInfo device)
    {
        for (DeviceEventsListener listener : getCopy())
        {
            listener.onDeviceAdded(device);
        }
    }

    @Override
    public void onLineAdded(String deviceName, LineDescriptionCore line)
    {
        for (DeviceEventsListener listener : getCopy())
        {
            listener.onLineAdded(deviceName, line);
        }
    }

    @Override
    public void onLineRemoved(String deviceName, LineIdCore line)
    {
        for (DeviceEventsListener listener : getCopy())
        {
            listener.onLineRemoved(deviceName, line);
        }
    }

    @Override
    public void onDeviceUpdated(DeviceInfo device)
    {
        for (DeviceEventsListener listener : getCopy())
        {
            listener.onDeviceUpdated(device);
        }
    }
}
