/*
 * Defines the abstract contract for a Provider built on the CUPSoapProviderType. Concrete
 * subclasses supply login and logout, contact and group editing, custom presence states, the phone
 * presence option, calendar integration, server and user configuration, a preferred number, custom
 * user settings and application dial rules. The lifecycle and notification hooks inherited from
 * Provider get empty bodies here, so a subclass only has to implement the abstract operations
 * unless it needs to react to those events. This class adds no fields, and the ProviderID is
 * simply passed up to the Provider constructor.
 */
package com.cisco.uc.core.provider.cup.soap;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.dialrules.ApplicationAndDirectoryRules;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.exceptions.FailedToConnectCoreException;
import com.cisco.uc.core.common.exceptions.FailedToSetPhonePresenceOptionCoreException;
import com.cisco.uc.core.common.exceptions.config.FailedToSetCalendaringCoreException;
import com.cisco.uc.core.common.exceptions.system.InvalidCredentialsCoreException;
import com.cisco.uc.core.common.presence.CustomPresenceStateCore;
import com.cisco.uc.core.common.presence.PhonePresenceOptionCore;
import com.cisco.uc.core.common.presence.ServerConfig;
import com.cisco.uc.core.common.presence.UserConfiguration;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.SystemEvent;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Set;

public abstract class CUPSoapProvider extends Provider {

    /**
     * Lets the caller choose the ProviderID instead of the default one built from
     * CUPSoapProviderType.
     */
    public CUPSoapProvider(final ProviderID providerID) {
        super(providerID);
    }

    /**
     * Builds a new ProviderID from CUPSoapProviderType, so each instance created this way gets its
     * own ID object.
     */
    public CUPSoapProvider() {
        super(new ProviderID(ProviderType.CUPSoapProviderType));
    }

    /**
     * Declares four checked failures, so callers must handle rejected credentials, an unresolvable
     * host, I/O errors and a failed connection; what the returned String holds is up to the
     * implementation.
     */
    public abstract String login(String aPHostName, int aPPortNumber,
                                 String aPUserName, String aPPassword, String connectionType,
                                 String aPPreferredCountryCode)
        throws InvalidCredentialsCoreException,
        UnknownHostException,
        IOException,
        FailedToConnectCoreException;

    /**
     * This and the next three overrides ignore their arguments, so config data and system events
     * reaching this base are dropped unless a subclass overrides them.
     */
    public void destroy() {
        // Do Nothing
    }

    public void onAdminConfigDataChange(final CDSConfigData cdsConfigData) {
        // Do Nothing
    }

    public void setAdminConfigData(final CDSConfigData cdsConfigData) {
        // Do Nothing
    }

    public void systemEventNotification(final SystemEvent systemEvent) {
        // Do Nothing
    }

    public abstract void addContact(ContactDataCore contact, Set<ContactGroupCore> contactGroupSet);

    /**
     * Same parameters as addContact; any difference in how groups are applied is defined by the
     * subclass.
     */
    public abstract void addContactToGroup(ContactDataCore contact, Set<ContactGroupCore> contactGroupSet);

    public abstract void modifyContact(ContactDataCore newContact);

    /**
     * Overload that also takes a group name, unlike the single-argument form above.
     */
    public abstract void modifyContact(ContactDataCore currentContact, String groupName);

    public abstract void removeContactFromGroup(ContactDataCore contact, String groupName);

    public abstract ContactListCore getContacts();

    public abstract List<CustomPresenceStateCore> getCustomPresenceStates();

    public abstract void updateCustomPresenceStates(List<CustomPresenceStateCore> customPresenceStateList);

    public abstract PhonePresenceOptionCore getPhonePresenceOption();

    /**
     * Unlike most setters here, this declares a checked exception, so callers must handle a
     * rejected change.
     */
    public abstract void setPhonePresenceOption(PhonePresenceOptionCore phonePresenceOption)
        throws FailedToSetPhonePresenceOptionCoreException;

    public abstract boolean getCalendarIntegration();

    /**
     * Also declares a checked exception, so a refused calendaring change reaches the caller as a
     * failure.
     */
    public abstract void setCalendarIntegration(boolean calendarIntegration)
        throws FailedToSetCalendaringCoreException;

    public abstract void logout();

    public abstract ServerConfig getServerConfiguration();

    public abstract UserConfiguration getUserConfiguration();

    public abstract void renameGroup(String oldName, String newName);

    public abstract void setPreferredNumber(String number);

    /**
     * Key and value are plain strings, and nothing at this level validates them.
     */
    public abstract void saveCustomUserConfigSetting(String strKey, String strValue);
    
    public abstract ApplicationAndDirectoryRules getApplicationDialRules();

}
