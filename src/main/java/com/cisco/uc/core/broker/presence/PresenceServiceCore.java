package com.cisco.uc.core.broker.presence;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.PreferredNumberCoreData;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.presence.CustomPresenceStateCore;
import com.cisco.uc.core.common.presence.PhonePresenceOptionCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.common.presence.PrivacyItemsListDataCore;
import com.cisco.uc.core.common.presence.SubscriptionResponseCore;

import java.net.URI;
import java.util.Set;

/**
 * The Interface PresenceServiceCore.
 */
public interface PresenceServiceCore extends SubscriptionService {
    /**
     * Initialize.
     * 
     * @param clientID
     *            the client identifier
     * @throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException
     *             the presence service exception
     */
    public void initialize( ClientID clientID )
        throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException;

    /**
     * Adds the contact to a group.
     * 
     * @param newContactData
     *            the new contact data
     * @param groups
     *            the groups
     * @throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException
     *             the presence service exception
     */
    public void addContactToGroup( ContactDataCore newContactData, Set<ContactGroupCore> groups )
        throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException;

    /**
     * Clear to derived presence.
     */
    public void clearToDerivedPresence();

    /**
     * Sets the presence.
     * 
     * @param presenceState
     *            the presence state
     * @param note
     *            the note
     * @param publishNeeded
     *            the publish needed
     */
    public void setPresence( PresenceStateCore presenceState, String note, boolean publishNeeded );

    /**
     * Creates a custom presence state.
     * 
     * @param presenceState
     *            the presence state
     * @param note
     *            the note
     */
    public void createCustomPresenceState( PresenceStateCore presenceState, String note );

    /**
     * Removes a custom presence state.
     * 
     * @param customPresenceState
     *            the custom presence state
     */
    public void removeCustomPresenceState( CustomPresenceStateCore customPresenceState );

    /**
     * Respond to subscription request.
     * 
     * @param contactUri
     *            the contact URI
     * @param subscrptionResponse
     *            the subscrption response
     */
    public void respondToSubscriptionRequest( String contactUri, SubscriptionResponseCore subscrptionResponse );

    /**
     * Remove a contact from the contact list. Depending on UMF settings the contact will be removed from all or
     * only the selected group of contactList.
     * 
     * @param contact
     *            the contact to be removed
     * @param group
     *            the group from which the contact will be removed
     */
    public void removeContactsFromContactList( ContactDataCore contact, ContactGroupCore group );

    /**
     * Sets the privacy list.
     * 
     * @param privacyItemsList
     *            the privacy items list
     * @param isReadOnly
     *            the is read only
     * @throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException
     *             the presence service exception
     */
    public void setPrivacyList( PrivacyItemsListDataCore privacyItemsList, boolean isReadOnly )
        throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException;

    /**
     * Checks if is user URI blocked.
     * 
     * @param contactUri
     *            the contact URI
     * @return true, if is user URI blocked
     */
    public boolean isUserURIBlocked( URI contactUri );

    /**
     * Make user UR is blocked.
     * 
     * @param contactURISet
     *            the contact URI set
     * @param isBlocked
     *            the is blocked
     */
    public void makeUserURIsBlocked( Set<URI> contactURISet, boolean isBlocked );

    /**
     * Removes a group and all its contacts from the contact list.
     * 
     * @param group
     *            the group to be removed
     * @param retainedContacts
     *            the retained contacts
     */
    public void removeGroup( ContactGroupCore group, Set<ContactDataCore> retainedContacts );

    /**
     * Renames a group.
     * 
     * @param group
     *            the group
     * @param name
     *            the new group name
     * @param retainedContacts
     *            the retained contacts
     */
    public void renameGroup( ContactGroupCore group, String name, Set<ContactDataCore> retainedContacts );

    /**
     * Edits a contact.
     * 
     * @param oldContact
     *            the old contact
     * @param newContact
     *            the new edited contact
     */
    public void editContact( ContactDataCore oldContact, ContactDataCore newContact );

    /**
     * Sets the calendar integration option.
     * 
     * @param isEnabled
     *            the new calendar integration
     * @throws CoreException
     */
    public void setCalendarIntegration( boolean isEnabled ) throws CoreException;

    /**
     * Sets the phone presence option.
     * 
     * @param phonePresenceOption
     *            the phone presence option
     * @throws CoreException
     */
    public void setPhonePresenceOption( PhonePresenceOptionCore phonePresenceOption ) throws CoreException;

    /**
     * Sets the preferred number.
     * 
     * @param preferredNumber
     *            the preferred number
     */
    public void setPreferredNumber( PreferredNumberCoreData preferredNumber );

    /**
     * Starts watching(subscribing to) a set of presentities(contacts).
     * 
     * @param presentities
     *            set of presentities to subscribe to
     */
    public void startWatching( Set<String> presentities );

    /**
     * Starts watching(subscribing to) a set of presentities(contacts).
     * 
     * @param presentities
     *            set of presentity contact data to subscribe to
     */
    public void startWatchingContactData( Set<ContactDataCore> presentities );

    /**
     * Stops watching(unsubscribing from) a set of presentities(contacts).
     * 
     * @param presentities
     *            set of presentities to unsubscribe from
     */
    public void stopWatching( Set<String> presentities );

    /**
     * Sets the idle state manually.
     * 
     * @param isIdle
     *            the is idle
     */
    public void setIdle( boolean isIdle );

    /**
     * Saves a value for a custom user configuration setting, keyed by the setting name. This
     * interface sets no rules on the keys or values, and it declares no exception for a failed
     * save, so implementations must report failures some other way.
     */
    public void saveCustomUserConfigSetting( String setting, String settingValue );

    /**
     * Reads back the value stored for a custom user configuration setting name. What comes back
     * for a name that was never saved depends on the implementation and is not defined here.
     */
    public String getCustomUserConfigSetting( String setting );

    /**
     * Returns if the CUPC is running against a server that supports the DND No Notify feature....
     * 
     * This feature suppresses Instant Messages and incoming call dialogs in CUPC when DND is on.
     * 
     * @return true if and only if the CUPC is running against a server that supports this feature.
     */
    public boolean isDNDNoNotifyFeatureActive();

    /**
     * Enables active on-phone out-of-office mode.
     * 
     * @param OOOTargetNumber
     *            - out-of-office target
     */
    void enableOutOfOffice( String OOOTargetNumber );

    /**
     * Disables active out-of-office mode.
     */
    void disableOutOfOffice();

    /**
     * Gets the local user uri.
     * 
     * @return the local user uri
     */
    URI getLocalUserUri();

    /**
     * Returns whether the deployment is a non-CUP deployment.
     * 
     * @return true if this is a non-CUP deployment.
     */
    boolean isNonCupDeployment();
}
