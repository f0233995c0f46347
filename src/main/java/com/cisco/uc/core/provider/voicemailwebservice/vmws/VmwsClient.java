package com.cisco.uc.core.provider.voicemailwebservice.vmws;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCredentials;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptData;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptStream;

import java.io.InputStream;

/**
 * VmwsClient defines the interface of a client of a VMWS voicemail service.
 * The interface defines methods for listener registration, client status inquiry,
 * client state changes and VMWS service operations.
 */
public interface VmwsClient {
    // Listener registration methods.

    public void addVmwsClientListener(VmwsClientListener listener);

    /**
     * Pairs with addVmwsClientListener. Operation listeners receive each operation result through
     * onVmwsEvent.
     */
    public void removeVmwsClientListener(VmwsClientListener listener);

    /**
     * Status listeners receive connection and service status changes through
     * onVmwsConnectionStatusEvent and onVmwsServiceStatusEvent, not raw operation results.
     */
    public void addVmwsClientStatusListener(VmwsClientStatusListener listener);

    /**
     * Pairs with addVmwsClientStatusListener.
     */
    public void removeVmwsClientStatusListener(VmwsClientStatusListener listener);

    // VMWS Client Context methods.
    
    /**
     * Get this VMWS client's current context object. 
     * 
     * @return the client context
     */
    public VmwsClientContext getContext();
    
    /**
     * Determines whether the given impersonate id identifies this client's own user.
     * @param impersonateId Id of the user which is being impersonated
     * @return true if the impersonate id identifies this client's user, false otherwise.
     */
    public boolean isSelf(String impersonateId);
    
    /**
     * Resets this client's context.
     */
    public void resetContext();
    
    
    // Service status interface methods.
    
    /**
     * Get the type of service that this client represents.
     * @return the name for the service type
     */
    public String getServiceType();
    
    /**
     * Get the service status.
     * @return service status
     */
    public int getServiceStatus();
    
    /**
     * Get the cause code for the current service status, if any.
     * @return the cause code for the last service status change
     */
    public int getServiceCause();
    
    /**
     * Get the capabilities that this client possesses. This is client-specific.
     * @return returns an object that represents the VmwsClient capabilities 
     */
    public Object getServiceCapabilities();
    
    /**
     * Ask the client if it supports a particular API.
     * 
     * @param apiName
     * @return true if the specified API is supported.
     */
    public boolean isVmwsApiSupported(String apiName);
    
    /**
     * Ask the client if it supports a particular API.
     * 
     * @param apiVal
     * @return true if the specified API is supported.
     */
    public boolean isVmwsApiSupported(int apiVal);
    
    
    // Connection status interface methods.

    /**
     * Get the connection status.
     * @return connection status
     */
    public int getConnectionStatus();
    
    /**
     * Get the previous connection status.
     * 
     * @return previous connection status
     */
    public int getConnectionStatusPrevious();

    /**
     * Get the cause code for the current connection status, if any.
     * @return the cause code for the last connection status change
     */
    public int getConnectionCause();

    
    //Client state manipulation method

    /**
     * Set the service location.
     * 
     * @param protocol the VMWS protocol - http or https
     * @param hostport host:port string for VMWS service
     * @param servicetype the service that the client represents
     * @return the previous service location
     */
    public String setServiceLocation(String protocol, String hostport, String servicetype);

    /**
     * Set the credentials for the VMWS service.
     * 
     * @param voicemailCredentials
     * @return the previous account id of the VMWS service, or null.
     */
    public String setServiceCredentials(VmwsCredentials voicemailCredentials);


    //VMWS Client operation methods
    
    /**
     * Probe a VMWS service to see what it is.
     */
    public void probe();

    /**
     * Login to the VMWS service.
     * 
     * @return a result code
     */
    public int login();
    
    /**
     * Logout of the VMWS service.
     * 
     * @return true if logout was completed successfully.
     */
    public boolean logout();

    
    //Voice Messaging VoiceMail utility methods

    /**
     * Determines whether a voice message is an Encrypted Voice Message (EVM).
     * 
     * @param messageStream the contents of the message.
     * @return true if the message is an Encrypted Voice Message.
     */
    public boolean isEncryptedVoicemail(InputStream messageStream);

    /**
     * Decrypt the message keys.
     * 
     * @param evmKeys encrypted VMWS messagekeys for a batch of messages
     * @param evmShortCodes encrypted VMWS short coded messagekeys for a batch of messages
     * @return a result code
     */
    public int decryptKeys(VmwsCryptData[] evmKeys,
                           VmwsCryptData[] evmShortCodes);
      
    /**
     * Decrypt the message keys where the messagekeys are read from streams.
     * 
     * @param evmKeys encrypted VMWS messagekeys for a batch of messages
     * @param evmShortCodes encrypted VMWS short coded messagekeys for a batch of messages
     * @return a result code
     */
    public int decryptKeys(VmwsCryptStream[] evmKeys,
                           VmwsCryptStream[] evmShortCodes);

    
    /**
     * getProviderSync returns the object used by the provider to synchronize
     * client state changes for both service and connection status.
     * 
     * @return the synchronizing object
     */
    public Object getProviderSync();
    
}
