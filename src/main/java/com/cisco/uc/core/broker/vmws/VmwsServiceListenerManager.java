package com.cisco.uc.core.broker.vmws;

import com.cisco.uc.core.provider.voicemailwebservice.VmwsMessageEncryptionResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/*
 *  VMWS Service Listener Manager component
 *
 *  Manages the list of VMWS service listeners
 *  allows new listeners to be added and existing listeners to be removed.
 */
public class VmwsServiceListenerManager
{
    // Member variables
    private static final Logger _log = Logger.getLogger("VmwsService");

    /**
     * The field is set to null only by finalize(), which is why every fire method checks it for
     * null.
     */
    List _listeners = null;

    /**
     * Constructor
     */
    public VmwsServiceListenerManager()
    {
        _listeners = new ArrayList();
    }

    /**
     *Destructor
     */
    @Override
    public void finalize() throws Exception
    {
        _listeners.clear();
        _listeners = null;
    }

    /** Add a listener to the listener list, but not if it is already there
     * 
     * @param listener to be added
     */
    public synchronized void addVmwsServiceListener(VmwsServiceListener listener)
    {
        // Do we have any listeners currently
        if ( (_listeners.size() > 0) )
        {
            // Make sure this listener does not exist
            if ( _listeners.contains(listener) )
            {
                // Duplicates are detected with contains(), which uses equals(). Adding the same
                // listener twice leaves a single entry and a single notification per event.
                return;
            }
        }

        _listeners.add(listener);
    }

    /**
     * Remove a listener from the listener list
     * 
     * @param listener to be removed
     */
    public synchronized void removeVmwsServiceListener(VmwsServiceListener listener)
    {
        // Removes one matching entry and does nothing if the listener is absent.
        _listeners.remove(listener);
    }

    /**
     * Remove all of a listeners from the listener list
     */
    public synchronized void clear()
    {
        _listeners.clear();
    }

    // Notifies all registered listeners of the VMWS provider  status change event.
    public synchronized void fireOnVmwsStatusChanged ( int newVmwsStatus, int newVmwsCode ) 
    {
        // No listeners, or a finalized manager, makes the event a no-op apart from a debug
        // message.
        if ( (_listeners == null) || (_listeners.size() < 1) )
        {
            if (_log.isDebugEnabled())
            {
                _log.debug("fireOnVmwsStatusChanged() - out - No Provider Listeners to fire event to");
            }

            return;
        }

        // Listeners are called in registration order on the caller's thread, while this object's
        // lock is held. Add and remove calls from other threads wait until delivery ends.
        Iterator lIt = _listeners.iterator();
        while (lIt.hasNext())
        {
            VmwsServiceListener listener = (VmwsServiceListener)lIt.next();
            // An exception thrown by a listener propagates out of this method, and the remaining
            // listeners miss the event.
            listener.onVmwsStatusChanged( newVmwsStatus, newVmwsCode ); 
        }
    }

    // Notifies all registered listeners of the VMWS provider service probe response event.
    public synchronized void fireOnVmwsProbeResponse ( int opId, boolean opSuccess, int resultCode, String serviceType )
    {
        if ( (_listeners == null) || (_listeners.size() < 1) )
        {
            if (_log.isDebugEnabled())
            {
                _log.debug("fireOnVmwsProbeResponse() - out - No Provider Listeners to fire event to");
            }

            return;
        }

        Iterator lIt = _listeners.iterator();
        while (lIt.hasNext())
        {
            VmwsServiceListener listener = (VmwsServiceListener)lIt.next();
            listener.onVmwsProbeResponse( opId, opSuccess, resultCode, serviceType ); 
        }
    }

    // Notifies all registered listeners of the provider service authentication response event.
    public synchronized void fireOnVmwsAuthenticationResponse( String cId, String reqID, int opId, boolean opSuccess, int resultCode ) 
    {
        if ( (_listeners == null) || (_listeners.size() < 1) )
        {
            if (_log.isDebugEnabled())
            {
                _log.debug("fireOnVmwsAuthenticationResponse() - out - No Provider Listeners to fire event to");
            }

            return;
        }

        Iterator lIt = _listeners.iterator();
        while (lIt.hasNext())
        {
            VmwsServiceListener listener = (VmwsServiceListener)lIt.next();
            listener.onVmwsAuthenticationResponse( cId, reqID, opId, opSuccess, resultCode ); 
        }
    }

    // Notifies all registered listeners of the provider service message encryption response event.
    public synchronized void fireOnVmwsMessageEncryptionResponse( String cId, String reqId, int opId, boolean opSuccess, int resultCode, VmwsMessageEncryptionResult[] meResults)
    {   
        if ( (_listeners == null) || (_listeners.size() < 1) )
        {
            if (_log.isDebugEnabled())
            {
                _log.debug("fireOnVmwsMessageEncryptionResponse() - out - No Service Listeners to fire event to");
            }

            return;
        }

        Iterator lIt = _listeners.iterator();
        while (lIt.hasNext())
        {
            VmwsServiceListener listener = (VmwsServiceListener)lIt.next();
            listener.onVmwsMessageEncryptionResponse(cId, reqId, opId, opSuccess, resultCode, meResults); 
        }        
    }

}
