package com.cisco.uc.core.provider.system;

import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.SystemState;
import com.cisco.uc.core.provider.common.system.interfaces.SystemServiceOSEventListener;

import java.net.NetworkInterface;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An abstract class that define the system provider.
 * This class implements system provider listener and 
 * provides default implementations of its methods
 * {@link SystemProviderListener} {@link Provider}
 * {@link SystemProviderOSEventActions}
 */
public abstract class SystemProvider extends Provider implements
        SystemProviderListener, 
        SystemProviderOSEventActions {

    /** The Log instance */
    protected static final Log LOG = LogFactory.getLog(SystemProvider.class);
    /** The system service svc listener instance */
    protected SystemProviderListener svcListener;

    /** The system current state */
    protected SystemState systemState = SystemState.UNINITIALIZED;

    /**
     * Default constructor 
     */
    public SystemProvider() {
        // Providers built without an explicit id are tagged with the system provider type.
        super(new ProviderID(ProviderType.SystemProviderType));
    }

    /**
     * Constructor
     * @param id the provider id instance of the system provider
     */
    public SystemProvider(ProviderID id) {
        super(id);
    }

    /**
     * Initialize the system provider, the default state is active.
     */
    public void init() {
        LOG.debug("default init");
        // The base default only flags the provider ACTIVE; subclasses that monitor OS events
        // override this and keep the same end state.
        this.systemState = SystemState.ACTIVE;
    }

    /**
     * Destroy the system provider, the default initialized state is 
     * uninitialized
     */
    public void destroy() {
        LOG.debug("default destroy");
        // Resetting to UNINITIALIZED lets a later init run again.
        this.systemState = SystemState.UNINITIALIZED;
    }

    /**
     * Check if the provider is initialized or not. 
     * @return if provider active  <code>true</code>; otherwise  <code>false</code>
     */
    public Boolean isInitialized() {
        LOG.debug("default isInitialized, state = " + this.systemState);
        // Only ACTIVE counts as initialized, so a SUSPENDED provider reports false even though
        // init has run.
        return (SystemState.ACTIVE == this.systemState) ? true : false;
    }

    /**
     * The system event notification
     * @param ev the event 
     */
    public void systemEventNotification(SystemEvent ev) {
        // The default only logs, and no state change follows from the event.
        LOG.debug("default systemEventNotification - event=" + ev);
    }

    /**
     * Get the system provider svc listener instance
     * @return the svc listener
     */
    protected SystemProviderListener getSvcListener() {
        return this.svcListener;
    }

    /**
     * Sets the svc listener instance
     * @param val the svc listener instance value
     */
    public void setSvcListener(SystemProviderListener val) {
        // Replaces any previous listener; passing null clears it.
        this.svcListener = val;
    }

    /**
     * Get current state of the system
     * @return the current system state
     */
    public SystemState getSystemState() {
        return systemState;
    }

    /**
     * Set the system state
     * @param newState the system new state value
     */
    public void setSystemState(SystemState newState) {
        // Sets the state directly, bypassing the transition rules that SystemProviderImpl applies
        // to OS events.
        this.systemState = newState;
    }

    /**
     * @see SystemProviderOSEventActions#setServiceAsOSEventListener
     */
    public void setServiceAsOSEventListener(SystemServiceOSEventListener listener) {
        /* OVERIDE IN DERIVED CLASS */
    }

    /**
     * @see SystemProviderOSEventActions#removeServiceAsOSEventListener
     */
    public void removeServiceAsOSEventListener() {
        /* OVERIDE IN DERIVED CLASS */
    }

    /**
     * @see SystemProviderOSEventActions#denySuspendRequest
     */
    public void denySuspendRequest(boolean deny) {
        /* OVERIDE IN DERIVED CLASS */
    }

    /**
     * Notifies when a new network interface is available
     * @param networkInterface the new network interface
     */
    public void networkInterfaceAvailable(NetworkInterface networkInterface) {
        // ### TODO:  OVERIDE IN DERIVED CLASS....
    }

    /**
     * Notifies when a network interface had changed  
     * @param networkInterface the old network interface
     */
    public void networkInterfaceChanged(NetworkInterface networkInterface) {
        // ### TODO:  OVERIDE IN DERIVED CLASS....
    }

    /**
     * Implements the system provider listener method
     * @param newState the system new state
     */
    public void systemStateChange(SystemState newState) {
        if (LOG.isDebugEnabled()) {
           // The guard skips building the message when debug is off; with debug on, a null
           // newState throws here.
           LOG.debug("systemStateChange: newState=" + newState.toString());
        }
    }

    /**
     * Encrypt the data
     * @param dataToEncrpty the data that needs to be encrypted
     * @return the encrypted data
     * @throws InternalError if an error occurred
     */
    public String encryptData(String dataToEncrpty) 
            throws InternalError {
        String retValue = null;
        try {
            retValue = EncryptDecrypt.getInstance().encrypt(dataToEncrpty);
        } catch (Throwable ex) {
            // Any Throwable from the cipher, including Errors, reaches callers as InternalError
            // carrying only the original message.
            throw new InternalError("An error was encountered encrypting the data. " + ex.getMessage());
        }
        return retValue;        
    }

    /**
     * Decrypt the data
     * @param dataToDecrypt the data to descrypt
     * @return the decrypted data
     * @throws InternalError if an error occurred.
     */
    public String decryptData(String dataToDecrypt) 
            throws InternalError {
        String retValue = null;
        try {
            retValue = EncryptDecrypt.getInstance().decrypt(dataToDecrypt);
        } catch (Throwable t) {
            // Same wrapping as encryptData: every failure becomes InternalError with the original
            // message appended.
            throw new InternalError("An error was encountered decrypting the data. " + t.getMessage());
        }
        return retValue;
    }

}
