package com.cisco.uc.core.broker.vmws;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.common.ClientID;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Provides an interface to an VMWS service.
 * 
 */
public interface VmwsServiceCore extends SubscriptionService, VmwsCoreServiceStatus, VmwsCoreServiceAsynch {

	//----------------------------------------------------------------
    // DELEGATE METHODS
	//----------------------------------------------------------------
    
    /**
     * Adds a VmwsServiceListener to the subscribed listener list managed by this service
     * @param listener The VmwsServiceListener to add
     */
    void addVmwsServiceListener(VmwsServiceListener listener);

    /**
     * Removes a VmwsServiceListener from the subscribed listener list managed by this service
     * @param listener The VmwsServiceListener to remove
     */
    void removeVmwsServiceListener(VmwsServiceListener listener);
    
   
    //----------------------------------------------------------------
    // SERVICE METHODS
    //----------------------------------------------------------------
    
    /**
     * Logs into the VMWS web service for a given client id.
     * If a credential has been set that will be used for the login operation.
     * @param clientId for the given phone.
     * @return true if Configured and Associated.
     */
	boolean login(ClientID clientId);
	
	/**
     * Logs out of the VMWS web service for a given client id.
     * @param clientId for the given phone.
     * @return true if login reservation removed.
     */
	boolean logout(ClientID clientId);

    /**
     * Logs into the VMWS web service for a given client id asynchronously via an already reserved
     * transactionId.
     * If a credential has been set that will be used for the login operation.
     * @param clientId for the given phone.  If null uses the one registered with the service.
     * @param transactionId Asynchronous Transaction Id that was reserved via reserveAsynchTransactionId
     * @return Asynchronous Transaction Id used to map events if successful; Null if error.
     */
    String loginAsynch(ClientID clientId, String transactionId);
	
	/**
     * Logs out of the VMWS web service for a given client id asynchronously via an already reserved
     * transactionId.
     * @param clientId for the given phone.  If null uses the one registered with the service.
     * @return Asynchronous Transaction Id used to map events if successful; Null if error.
     */
    String logoutAsynch(ClientID clientId, String transactionId);
    
    /** 
     * Checks if input stream contained encrypted message or not
    */
    boolean isEncryptedVoicemail(InputStream secureMessageStream);    
    
    
    /**
     * Requests CUCM to (Synchronously) decrypt secure message keys.
     * @param clientId
     * @param secureMessageId
     * @param secureMessageEnwcKeyData Input Secure message keys to be decrypted.
     * @param secureMessageDecKeyData Output Decrypted keys. Decrypted keys are returned in the data of this array.
     * @return Returns true for success; False for error.
     */
    boolean decryptKey(ClientID clientId, String secureMessageId, byte[] secureMessageEnwcKeyData, byte[] secureMessageDecKeyData);   
    
    /**
     * Requests CUCM to (Asynchronously) decrypt secure message keys.
     * @param clientId
     * @param secureMessageId
     * @param secureMessageEncKeyData Input Secure message keys to be decrypted.
     * @return Transaction Id  for Asynchronous response; Null for error.
     */ 

    String decryptKeyAsynch(ClientID clientId, String transactionId, String secureMessageId, byte[] secureMessageEncKeyData);
    
    
    /**
     * Reads the incoming StreamData, parses the keys out and requests CUCM to decrypt the keys
     * @param clientId
     * @param secureMessageId
     * @param secureMessageWaveStream InputStream contains .enwc Secure message 
     * @param decryptedWaveStream OutputStream contains decrypted wave stream
     * @return Returns true for success; False for error.
     */
    
    boolean decryptKey(ClientID clientId, String secureMessageId, InputStream secureMessageWaveStream, OutputStream decryptedWaveStream);
    
    /**
     * Requests CUCM to (Asynchronously) decrypt secure message keys.
     * @param clientId
     * @param secureMessageId
     * @param secureMessageWaveStream InputStream contains the encrypted .enwc wave file 
     * @return Transaction Id  for Asynchronous response; Null for error.
     */
    
    String decryptKeyAsynch(ClientID clientId, String transactionId, String secureMessageId, InputStream secureMessageWaveStream);
    
    
 	
}
