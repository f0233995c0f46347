package com.cisco.uc.core.provider.deskphone;

import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fans each line event out to every registered listener, at most once per listener.
 */
public class LineEventsProxy implements LineEventsListener
{

    private List<LineEventsListener> listeners = Collections.synchronizedList(new ArrayList<LineEventsListener>());

    void clearListeners()
    {
        listeners.clear();
    }

    /**
     * Will add the input listener to a list if it is not already there
     * 
     * @param listener
     */
    public void addListener(LineEventsListener listener)
    {
        // contains and add are done under one lock so a listener is never added twice.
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
    public void removeListener(LineEventsListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Returns a copy of all listeners to allow for concurrent updates
     * 
     * @return copy of list
     */
    public List<LineEventsListener> getCopy()
    {
        List<LineEventsListener> ret;
        // The copy constructor iterates the list, so the list's own lock must be held for the
        // copy.
        synchronized (listeners)
        {
            ret = new ArrayList<LineEventsListener>(listeners);
        }
        return ret;
    }

    @Override
    public void onLineStatusDeleted(LineIdCore lineId)
    {
        // Listeners are called on a snapshot, so they may add or remove listeners during delivery.
        // An exception from one listener stops delivery to the rest.
        for (LineEventsListener listener : getCopy())
        {
            listener.onLineStatusDeleted(lineId);
        }

    }

    @Override
    public void onLineStatusUpdate(LineInfo lineInfo)
    {
        for (LineEventsListener listener : getCopy())
        {
            listener.onLineStatusUpdate(lineInfo);
        }

    }

    @Override
    public void onLineSelect(LineIdCore lineId)
    {
        for (LineEventsListener listener : getCopy())
        {
            listener.onLineSelect(lineId);
        }

    }

}
