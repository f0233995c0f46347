package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.common.system.LogLevelCore;
import com.cisco.uc.core.common.system.ServerAddressesDataCore;
import com.cisco.uc.core.common.system.ServerTypesCore;
import com.cisco.uc.core.common.system.UserCredentialDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The System Service Interface.
 *
 */
public interface SystemServiceCore extends SubscriptionService {
    /**
     * Register client with the system service
     * 
     * @param clientName
     *            Client name to register
     * @param clientType
     *            Client type
     * @param clientVersion
     *            Client version
     * @param clientAddress
     *            Client address
     * @return registered client ID
     */
    ClientID registerClient(String clientName, String clientType, String clientVersion, String clientAddress);

    /**
     * Unregister client from the system service
     * 
     * @param clientId
     *            Client ID to be unregistered
     */
    void unregisterClient(ClientID clientId);

    void networkInterfaceChangeSubscribe(ClientID clientId);

    void networkInterfaceChangeUnsubscribe(ClientID clientId);

    void osEventChangeSubscribe(ClientID clientId);

    void osEventChangeUnsubscribe(ClientID clientId);

    String getProfileName(ClientID clientId);

    /**
     * SystemServiceCredentialsManager.setCredentials throws IllegalArgumentException when the list
     * is empty or every entry is of a type synched from another type, so callers must be ready for
     * it.
     */
    void setCredentials(ClientID clientId, List<CredentialsDataCore> credentials) throws IllegalArgumentException;

    /**
     * Takes no client ID. The credentials manager returns null for a null type, and for an unset
     * type that has no PRESENCE_SERVICE fallback.
     */
    CredentialsDataCore getSpecificServiceCredentials(CredentialsType credentialsType);
    
    /**
     * The credentials manager returns null for a type with no synch rule. Once LDAP credentials
     * are marked not editable, it returns CONTACT_SERVICE for CONTACT_SERVICE.
     */
    CredentialsType getSynchedCredentialsType(CredentialsType boundCredType);

    List<CredentialsType> getAllSynchedCredentialTypes();

    UserCredentialDetails getCredentials(ClientID clientId);

    List<SystemServiceInformationCore> getServicesInformation(ClientID clientId);

    boolean heartbeat(ClientID clientId);

    void checkIfSubscribed(ClientID clientId);

    void setLogLevel(LogLevelCore loglevel);

    LogLevelCore getLogLevel();

    ArrayList<ClientID> getRegisteredNonCallbackClients();

    ArrayList<ClientID> getRegisteredClients();

    /**
     * Check if the given client ID is a registered client
     * 
     * @param clientId
     *            The client ID to check
     * @return If a particular client is registered or not
     */
    public boolean isRegisteredClient(ClientID clientId);

    /**
     * Takes the client ID as a String, unlike isRegisteredClient.
     */
    public boolean isPrimaryClient(String clientId);

    void setPort(int port);

    /**
     * A callback for when none of the registered clients are callback based.
     */
    void setNonRegisteredClientsCallback(SystemServiceCallbackNonRegisteredClients callback);

    void addOSEventListener(SystemServiceListener listener);

    void removeOSEventListener(SystemServiceListener listener);

    void addLogLevelChangeListener(LogLevelChangeListener listener);

    void removeLogLevelChangeListener(LogLevelChangeListener listener);

    void addCredentialListener(SystemServiceCredentialsListener listener);

    void removeCredentialListener(SystemServiceCredentialsListener listener);

    // Server addresses
    List<ServerAddressesDataCore> getServerAddressTypes(ClientID clientId);

    void setServerAddressTypes(ClientID clientId, List<ServerAddressesDataCore> serverAddresses);

    String getSpecificServerAddress(ServerTypesCore serverType);

    void reportServiceInformation();

    /**
     * Encrypted data if encryption is supported
     * 
     * @param data
     *            The data to be encrypted
     * @return Encrypted data ready to be decrypted OR plain text data if encryption not supported
     */
    String encryptData(String data);

    /**
     * Decrypts encrypted data previously encrypted using encryptData API
     * 
     * @param encryptedData
     *            Encrypted data to be decrypted
     * @return Decrypted data ready to be used OR plain text if data was not encrypted or no encryption supported
     */
    String decryptData(String encryptedData);

    /**
     * In the credentials manager this is a one-way flag; no method sets it back.
     */
    public void setLDAPCredentialsToBeNotEditable();

    public void setLDAPSingleSignOnAvailable(boolean value);

    public List<SystemServiceCapabilities> getCapabilities();
    
    boolean awaitKeyStoreCreation(long deadlineMillis);
}
