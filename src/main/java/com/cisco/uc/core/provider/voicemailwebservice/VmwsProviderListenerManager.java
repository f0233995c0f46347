/*
 * Keeps an ordered, duplicate-free list of provider listeners and fans each event out to them.
 * Every public method except finalize is synchronized on the manager, so registration changes and
 * dispatch never interleave, and each callback runs on the firing thread while the lock is held.
 * Each fire method returns early, with a debug log, when the list is null or empty; otherwise it
 * calls the matching listener method on each listener in registration order.
 */
package com.cisco.uc.core.provider.voicemailwebservice;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsCodes;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstantsUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class VmwsProviderListenerManager {
    private static final Logger _log = Logger.getLogger("VmwsProvider");
    /**
     * Raw list of VmwsProviderListener, so entries are cast back on dispatch; it is null only
     * after finalize.
     */
    List _listeners =null;
    
    public VmwsProviderListenerManager() {
        _listeners = new ArrayList();
    }
    /**
     * Empties and drops the list; the null check in the fire methods then turns them into no-ops.
     */
    public void finalize() throws Exception{
        _listeners.clear();
        _listeners=null;
    }
   
    /**
     * Duplicates are found with contains, which uses equals, so a listener equal to one already
     * registered is ignored and the existing entry keeps its position.
     */
    public synchronized void addVmwsProviderListener(VmwsProviderListener listener) {
        // Prevent Repetative Listeners
        if((_listeners.size()>0) && (_listeners.contains(listener)))
            return;
          _listeners.add(listener);
    }
    
    public synchronized void removeVmwsProviderListener(VmwsProviderListener listener) {
        // Removing a listener that is not registered leaves the list unchanged; since duplicates
        // are never added, at most one entry matches.
        _listeners.remove(listener);
    }
    
    public synchronized void clear(){
        _listeners.clear();
    }

    public synchronized void fireOnVmwsStatusChanged(int VmwsServerStatus,int VmwsFaultCause) {
        if((_listeners==null) || (_listeners.size()<1) ) {
            if ( _log.isDebugEnabled() )     
                _log.debug("fireOnVmwsStatusChanged() - out - No Provider Listeners to fire event to");
            return;        
        }
        // Dispatch stops at the first listener that throws, so the listeners after it miss that
        // event.
        Iterator lIt= _listeners.iterator();
        while(lIt.hasNext()){
            VmwsProviderListener listener=(VmwsProviderListener)lIt.next();
            listener.onVmwsStatusChanged(VmwsServerStatus, VmwsFaultCause);
        }
        
    }
    
    public synchronized void fireOnVmwsProbeResponse(int operationId, boolean opSuccessful, int vmwsCode, String serviceType) {
        if((_listeners==null) || (_listeners.size()<1) ) {
            if ( _log.isDebugEnabled() )     
                _log.debug("fireOnVmwsProbeResponse() - out - No Provider Listeners to fire event to");
            return;        
        }
        // Guarded so the operation and code names are built only when debug logging is on; the
        // last argument is logged as serviceType but reaches listeners as their message parameter.
        if ( _log.isDebugEnabled() )     
            _log.debug("fireOnVmwsProbeResponse() - in - " +
            		" operationId="+VmwsConstantsUtils.vmwsApiOrOperationToString(operationId) + "[" + operationId + "]" +
            		" opSuccess="+opSuccessful + 
            		" resultCode="+VmwsCodes.toString(vmwsCode) + "[" + vmwsCode + "]" +
            		" serviceType="+serviceType);
        Iterator lIt= _listeners.iterator();
        while(lIt.hasNext()){
            VmwsProviderListener listener=(VmwsProviderListener)lIt.next();
            listener.onVmwsProbeResponse(operationId, opSuccessful, vmwsCode, serviceType);
        }
        
    }

    public synchronized void fireOnVmwsAuthenticationResponse(String cId, String reqId, int responseCode, boolean success, int errorCode) {
        if((_listeners==null) || (_listeners.size()<1) ){
            if ( _log.isDebugEnabled() )     
                _log.debug("fireOnVmwsAuthenticationResponse() - out - No Provider Listeners to fire event to"); 
            return;        
        }
        Iterator lIt= _listeners.iterator();
        while(lIt.hasNext()){
            VmwsProviderListener listener=(VmwsProviderListener)lIt.next();
            listener.onVmwsAuthenticationResponse(cId, reqId, responseCode, success, errorCode);
        }
        
    }

    public synchronized void fireOnVmwsMessageEncryptionResponse(String cId, String reqId, int responseCode, boolean success, int errorCode, VmwsMessageEncryptionResult[] encryptionResults) {
        if((_listeners==null) || (_listeners.size()<1) ){
            if ( _log.isDebugEnabled() )     
                _log.debug("fireOnVmwsMessageEncryptionResponse() - out - No Provider Listeners to fire event to"); 
            return;        
        }
        Iterator lIt= _listeners.iterator();
        while(lIt.hasNext()){
            VmwsProviderListener listener=(VmwsProviderListener)lIt.next();
            listener.onVmwsMessageEncryptionResponse(cId, reqId, responseCode, success, errorCode, encryptionResults);
        }
        
    }
}
