/*
 * Holds one user's presence configuration as a serializable bean: a list of custom presence states
 * given at construction, a personal contact list and a contact-data set assigned later, and a
 * string key-value map of extra settings. The getters return the stored objects themselves, so a
 * caller that changes a returned list, set or map changes this configuration.
 */
package com.cisco.uc.core.common.presence;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactListCore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserConfiguration implements Serializable {
    private static final long       serialVersionUID    = 4278378640623265398L;
    private List<CustomPresenceStateCore> customPresenceStates;
    /**
     * Stays null until its setter is called, as does personalData; the constructor sets only the
     * presence-state list.
     */
    private ContactListCore         personalContactList;
    private Set<ContactDataCore>    personalData;
    /**
     * Created with the object, so addCustomUserConfigSetting can be called on a new instance; the
     * map starts empty.
     */
    private Map<String, String>     customUserConfigSettings = new HashMap<String, String>();   // Custom user config settings, Key-Value.

    /**
     * Constructor
     * @param customPresenceStates
     */
    public UserConfiguration(List<CustomPresenceStateCore> customPresenceStates) {
        this.customPresenceStates = customPresenceStates;
    }

    public List<CustomPresenceStateCore> getCustomPresenceStates() {
        return customPresenceStates;
    }

    public void setCustomPresenceStates(List<CustomPresenceStateCore> customPresenceStates) {
        this.customPresenceStates = customPresenceStates;
    }

    public void setPersonalContactList(ContactListCore personalContactList) {
        this.personalContactList = personalContactList;
    }

    public ContactListCore getPersonalContactList() {
        return personalContactList;
    }

    public void setPersonalData(Set<ContactDataCore> personalAddresses) {
        this.personalData = personalAddresses;
    }

    public Set<ContactDataCore> getPersonalData() {
        return personalData;
    }
    
    /**
     * Add a custom user configuration setting (Key->Value)
     */
    public void addCustomUserConfigSetting(String key, String value) {
    	// HashMap put: a repeated key replaces the earlier value, e.g. adding ("a","1") then
    	// ("a","2") leaves one entry "a"->"2".
    	customUserConfigSettings.put(key, value);
    }

    /**
     * Get the custom user configuration settings (Key->Value)
     */
    public Map<String, String> getCustomUserConfigSettings() {
    	return customUserConfigSettings;
    }
}
