/*
 * Forwards each group pickup notification to every registered listener in turn. Dispatch walks a
 * snapshot copy, so listeners can be added or removed during a callback without disturbing the
 * loop.
 */
package com.cisco.uc.core.provider.deskphone;

import com.cisco.uc.core.common.phone.GroupPickupCoreData;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupPickupEventsProxy implements GroupPickupEventsListener
{
    private List<GroupPickupEventsListener> listeners = Collections
            .synchronizedList(new ArrayList<GroupPickupEventsListener>());

    void clearListeners()
    {
        listeners.clear();
    }

    @Override
    public void onGroupPickupNotification(GroupPickupCoreData groupPickupInfo)
    {
        for (GroupPickupEventsListener listener : getCopy())
        {
            // A listener removed after the snapshot was taken still gets this notification.
            listener.onGroupPickupNotification(groupPickupInfo);
        }

    }

    private List<GroupPickupEventsListener> getCopy()
    {
        List<GroupPickupEventsListener> ret;
        // The copy constructor iterates the list, which needs the list's own lock held.
        synchronized (listeners)
        {
            ret = new ArrayList<GroupPickupEventsListener>(listeners);
        }
        return ret;
    }

    /**
     * Will add the input listener to a list if it is not already there
     * 
     * @param listener
     */
    public void addListener(GroupPickupEventsListener listener)
    {
        // Holding the lock makes the contains check and add one step, so concurrent adds store a
        // listener only once.
        synchronized (listeners)
        {
            if (!listeners.contains(listener))
            {
                listeners.add(listener);
            }
        }
    }

    /**
     * Will remove the input listener
     * 
     * @param listener
     */
    public void removeListener(GroupPickupEventsListener listener)
    {
        listeners.remove(listener);
    }

}
