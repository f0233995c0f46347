/*
 * Keeps the user's stored credentials and the admin rules that let one service type reuse another
 * type's username and password. After setCredentialsCache and setConfigService, init loads the
 * rules into _adminUseCredentialsFromSetting, a map from a service type to the type it takes
 * credentials from, and loadCachedCredentials must run after init. loadCachedCredentials reads the
 * profile's credentials from the cache and sends them through setCredentials. setCredentials drops
 * entries that are synched from another type and copies each remaining entry onto the types
 * synched to it. It then writes the result to the cache and notifies the listeners.
 * getSpecificServiceCredentials and getSynchedCredentialsType answer lookups against the same map
 * and credentials.
 */
package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.system.credentials.CredentialsCache;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.common.system.UserCredentialDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Manage the User's Credentials.
 * 
 *
 */
public class SystemServiceCredentialsManager {

    private static final Logger LOG = Logger.getLogger("SystemService");
    /**
     * Starts empty and is replaced by loadCachedCredentials with the cached object, or with a new
     * one named after the profile; every credentials read and write goes through this object.
     */
    private UserCredentialDetails _userCredentials = new UserCredentialDetails();
    /**
     * A synchronized set: add and remove may come from any thread, but iterating it must hold the
     * set's own lock, which notifyCredentialListeners does.
     */
    private Set<SystemServiceCredentialsListener> _listeners = Collections
            .synchronizedSet(new HashSet<SystemServiceCredentialsListener>());
    /**
     * Key is the service type whose credentials are derived; value is its source type. After
     * updateAdminUseCredentialsFrom, each remaining value is either a type with no rule of its own
     * or one whose rule points at OPTIONAL_CUP. Rules loaded from config only ever have
     * PHONE_SERVICE, CONTACT_SERVICE, VOICEMAIL_SERVICE or WEBCONF_SERVICE as keys.
     */
    private Map<CredentialsType, CredentialsType> _adminUseCredentialsFromSetting = Collections.synchronizedMap(new HashMap<CredentialsType, CredentialsType>(10));
    private CredentialsCache _credentialsCache;
    private ConfigServiceCore _configServiceCore;
    /**
     * Set only by init; loadCachedCredentials refuses to run until it is true.
     */
    private boolean _inited = false;
    /**
     * Cleared by setLDAPCredentialsToBeNotEditable and never set back in this class; when false,
     * CONTACT_SERVICE is reported as synched to itself.
     */
    private boolean isLDAPEditable = true;

    @Override
    public void finalize() throws Exception {
        _userCredentials = null;
        _credentialsCache = null;
        _configServiceCore = null;
        _adminUseCredentialsFromSetting.clear();
        _listeners.clear();
    }

    public void setCredentialsCache(CredentialsCache credentialsCache) {
        _credentialsCache = credentialsCache;
    }

    public void setConfigService(ConfigServiceCore configService) {
        _configServiceCore = configService;
    }

    /**
     * Without a config service the map is left as it is, yet _inited still becomes true. In that
     * case rules are only loaded if updateAdminUseCredentialsFrom is called after
     * setConfigService.
     */
    public void init() {
        //Can occur before config service is set, so only load the rules when it is available
        if(_configServiceCore != null) {
            updateAdminUseCredentialsFrom();
        }
        _inited = true;
    }

    public void addCredentialListener(SystemServiceCredentialsListener listener) {
        // Duplicate registrations are ignored, so each listener is notified once per update.
        if (_listeners.contains(listener) == false) {
            _listeners.add(listener);
        }
    }

    public void removeCredentialListener(SystemServiceCredentialsListener listener) {
        _listeners.remove(listener);
    }

    public void notifyCredentialListeners() {
        if (null == _listeners) {
            return;
        }

        // Holding the set's lock while iterating keeps concurrent add or remove calls from
        // breaking the loop. Because listeners run under this lock, a slow listener also holds up
        // add and remove on other threads.
        synchronized (_listeners) {
            for (SystemServiceCredentialsListener listener : _listeners) {
                // Each listener's exception is caught and logged at debug level, so one failing
                // listener does not stop the rest from being told.
                try {
                    listener.userCredentialsSet();
                } catch (Exception e) {
                    LOG.debug("Listener threw and exception : ", e);
                }
            }
        }
    }

    //
    // Note:  the _adminUseCredentialsFromSetting map may not be loaded completely for all
    //         credentials types at the time of the call, so it is read directly on every call.
    //

    public CredentialsType getSynchedCredentialsType(CredentialsType credType) {
        // credType must not be null, since equals is called on it first. Once LDAP credentials are
        // not editable, CONTACT_SERVICE reports itself as its own source, whatever rule is
        // configured.
        if( credType.equals(CredentialsType.CONTACT_SERVICE) && !isLDAPEditable ) {
             return CredentialsType.CONTACT_SERVICE;
        }
        
        // Null means the type has no rule and uses its own credentials. For example, with
        // PHONE_SERVICE mapped to PRESENCE_SERVICE, asking for PHONE_SERVICE returns
        // PRESENCE_SERVICE.
        CredentialsType useCredsFrom = _adminUseCredentialsFromSetting.get(credType);
        //^- should work only if map is loaded completely at this point
        
        return useCredsFrom;
    }
    
    public void setLDAPCredentialsToBeNotEditable() {
    	isLDAPEditable = false;
    }
    
    public boolean isLDAPCredentialsEditable() {
    	return isLDAPEditable;
    }
    
    /**
     * Reapplies the current rules by sending a copy of the stored list through setCredentials, so
     * entries that are now synched are replaced by copies of their source. It throws
     * IllegalArgumentException if no unsynched entry remains, including when nothing is stored.
     */
    public void updateCredentialsFollowingConfigChange() {
    	//Reapply the synchronization rules to the current credentials
    	List<CredentialsDataCore> creds = new ArrayList<CredentialsDataCore>( _userCredentials.getCredentials() );
    	setCredentials(creds);
    }
    
    /**
     * Builds the list that replaces the stored credentials without touching the cache or
     * listeners; setCredentials is its only caller and does both afterwards.
     */
    private void updateCredentials(List<CredentialsDataCore> credentials) 
    		throws IllegalArgumentException {
    	//Only process the credentials that are NOT synched from another type
        //... (those synched from OPTIONAL_CUP are kept)

    	List<CredentialsDataCore> fullCredentialsList = new ArrayList<CredentialsDataCore>();

        // Keeps entries with no rule and entries whose rule points at OPTIONAL_CUP. Example: with
        // rules PHONE_SERVICE to PRESENCE_SERVICE and VOICEMAIL_SERVICE to OPTIONAL_CUP, and input
        // PRESENCE_SERVICE(u,p), PHONE_SERVICE(x,y), VOICEMAIL_SERVICE(v,w), the
        // PHONE_SERVICE(x,y) entry is dropped and the other two are kept.
        for (CredentialsDataCore c : credentials ) {
            CredentialsType cType = _adminUseCredentialsFromSetting.get(c.getCredentialsType());
            if (null != cType && !cType.equals(CredentialsType.OPTIONAL_CUP)) {
                continue;
            }

            fullCredentialsList.add(c);
        }

        // An empty input, or one made only of synched entries, fails here before the cache or
        // listeners are reached.
        if (fullCredentialsList.size() == 0) {
            throw new IllegalArgumentException("Must have at least one non-synch'ed credentials in call to setCredentials");
        }
        
        //
        //  Now, iterate the unsynch'ed set of credentials, and for those, do a reverse lookup to find the other
        //   credentials that use this one and add the same to the set to be saved.
        //

        List<CredentialsDataCore> credsToAdd = new ArrayList<CredentialsDataCore>();
        // Continuing the example, PRESENCE_SERVICE(u,p) yields a PHONE_SERVICE(u,p) copy, and
        // VOICEMAIL_SERVICE has nothing synched to it. The saved list is therefore
        // PRESENCE_SERVICE, VOICEMAIL_SERVICE, PHONE_SERVICE(u,p), so a caller-supplied value for
        // a synched type never survives.
        for( CredentialsDataCore unsynchedCredDataCore : fullCredentialsList ) {
            List<CredentialsType> synchedToList = getAllCredentialSynchedTo(unsynchedCredDataCore.getCredentialsType());
            for( CredentialsType synchedCred : synchedToList ) {
                LOG.debug(synchedCred + " credentials are synchronized with " + unsynchedCredDataCore.getCredentialsType() + " credentials");
                CredentialsDataCore synchedCredentials = new CredentialsDataCore(synchedCred, unsynchedCredDataCore.getUsername(),
                                                               unsynchedCredDataCore.getPassword(), false);
                credsToAdd.add(synchedCredentials);
            }
        }
        fullCredentialsList.addAll(credsToAdd);
        
        _userCredentials.updateCredentials(fullCredentialsList);
    }

    public void setCredentials(List<CredentialsDataCore> credentials) 
    		throws IllegalArgumentException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering setCredentials");
        }
        
        //Validate the input and apply the synchronization rules
        updateCredentials(credentials);

        // The cache write and the notification share one try, so listeners are only told when the
        // cache accepted the credentials. On IOException the in-memory credentials are already
        // updated but not persisted, and the call returns normally.
        try {
            _credentialsCache.setCredentials(_userCredentials);

            //Let the listeners know that the credentials have been updated
            notifyCredentialListeners();
        } catch (IOException e) {
            LOG.warn("Problem saving users profile credentials. " + e.getMessage());
        }

        if (LOG.isInfoEnabled()) {
            LOG.info("Exiting setCredentials. credentials: " + _userCredentials);
        }
    }

    /**
     * Returns the field itself rather than a copy, so callers see later updates and any change
     * they make reaches this manager.
     */
    public UserCredentialDetails getUserCredentialDetails() {
        return _userCredentials;
    }

    public CredentialsDataCore getSpecificServiceCredentials(CredentialsType credentialsType) {
        if (null == credentialsType) {
            LOG.error("getSpecificServiceCredentials() pass null parameter");
            return null;
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering getSpecificServiceCredentials looking for " + credentialsType.name());
        }

        if (_userCredentials == null) {
            LOG.debug("no user credentials available, so get specific creds operation returning null");
            return null;
        }

        CredentialsDataCore credentialsDataCore = null;
        // The first entry whose type matches wins; null entries in the list are skipped.
        for (CredentialsDataCore credentials : _userCredentials.getCredentials()) {
            if (null != credentials && credentials.getCredentialsType().equals(credentialsType)) {
                credentialsDataCore = credentials;
                break;
            }
        }

        // Handle the scenario of asking for Optional CUP, but not set
        if (credentialsDataCore == null) {
            // Only reached when no stored entry matches. Example: with WEBCONF_SERVICE mapped to
            // VOICEMAIL_SERVICE and VOICEMAIL_SERVICE mapped to OPTIONAL_CUP, the chain is
            // followed to OPTIONAL_CUP, and an unset WEBCONF_SERVICE falls back to the
            // PRESENCE_SERVICE credentials.
            CredentialsType synchTo = _adminUseCredentialsFromSetting.get(credentialsType);
            // A name starting with OPTIONAL_ ends the chain; any other source is followed exactly
            // one step, which matches the single level of indirection that
            // updateAdminUseCredentialsFrom keeps.
            if( synchTo != null && !synchTo.name().startsWith("OPTIONAL_")) {
                //follow one more level of the synch chain
                synchTo = _adminUseCredentialsFromSetting.get(synchTo);
            }

            // For OPTIONAL_CUP, default to CUP
            if( synchTo != null && synchTo.equals(CredentialsType.OPTIONAL_CUP)) {
                LOG.debug(credentialsType + " credentials not set, will attempt to default to the " + CredentialsType.PRESENCE_SERVICE + " credentials");
                // The recursion stops after one step for rules loaded from config, because
                // PRESENCE_SERVICE is never a key there, so its own lookup never reaches this
                // fallback.
                CredentialsDataCore defaultCredentials = getSpecificServiceCredentials(CredentialsType.PRESENCE_SERVICE);
                if (defaultCredentials != null) {
                    // A new object carrying the requested type is returned but not stored, so
                    // _userCredentials still has no entry for this type.
                    return new CredentialsDataCore(credentialsType, defaultCredentials.getUsername(), defaultCredentials.getPassword());
                }
                else {
                    LOG.debug(CredentialsType.PRESENCE_SERVICE + " credentials are not set either.");
                }
            } 
        }

        LOG.debug("Exiting getSpecificServiceCredentials. credentialsDataCore: " + credentialsDataCore);
        return credentialsDataCore;
    }

    /**
     * Load cached user credentials.
     */
    public void loadCachedCredentials(final String profileName) {
        if (LOG.isInfoEnabled()) {
        	LOG.info("Entering loadCachedCredentials. profileName: " + profileName);
        }

        // init complete?
        if (!_inited) {
            // Fails with IllegalStateException when init has not run, before the cache is read.
            throw new IllegalStateException("Manager MUST be init'd before first use");
        }

        _userCredentials = _credentialsCache.getCredentials(profileName);
        if (_userCredentials == null) {
            _userCredentials = new UserCredentialDetails(profileName);
        }


        //
        //   If one or more administrative rules are present, be sure to apply
        //   them to the loaded credentials.
        //
        if (_adminUseCredentialsFromSetting.size() > 0) {
            LOG.info("Applying Administrative Account Synchronization Rules");
            List<CredentialsDataCore> creds = new ArrayList<CredentialsDataCore>(_userCredentials.getCredentials());

            // Skipping an empty list avoids the IllegalArgumentException from setCredentials. A
            // list made only of synched entries still throws here, and a successful call writes
            // the cache back and notifies listeners even though the data was just loaded.
            if (creds.size() > 0){
                this.setCredentials(creds);
            }
        } else {
            LOG.info("No Administrative Account Synchronization Rules to apply");
        }

        if (LOG.isInfoEnabled()) {
        	LOG.debug("Exiting loadCachedCredentials. credentials: " + _userCredentials);
        }
    }


    /**
     * Synchronized so that two reloads cannot interleave clearing and refilling the map. Readers
     * elsewhere do not take this lock, so a lookup during a reload can see an empty or partial
     * map.
     */
    public synchronized void updateAdminUseCredentialsFrom() {
        //
        // reset/init credentials synch/inheritance from admin config
        //
        _adminUseCredentialsFromSetting.clear();


        //
        // The reference to the config service may be missing
        //
        if( _configServiceCore == null ) {
            // Returning here leaves the map empty, so every type then uses its own credentials.
            LOG.warn("Missing configuration service reference; can't init Admin Credentials Synchronization rules");
            return;
        }


        //
        // See if anything is configured and then gather them up
        //
        loadCredentialsSynchRulesFromRegistry();

        if( ! _adminUseCredentialsFromSetting.isEmpty()) {
            LOG.info("Admin credentials synchronization rules loaded: " + _adminUseCredentialsFromSetting.size());

            //
            //   walk across possible credentials types, and where one uses another
            //    be sure it's valid (fwd' the reference to the terminus, remove if junk) ...
            //   ... and then, remove "circular" table references
            //
            for ( CredentialsType credentialsType : CredentialsType.values() ) {
                if (credentialsType.equals(CredentialsType.UNKNOWN)) {
                    continue;
                }

                CredentialsType useFromType;

                useFromType = _adminUseCredentialsFromSetting.get(credentialsType );
                if (useFromType != null ) {
                    // The check returns null for a source that is UNKNOWN, equals the key, or has
                    // a rule of its own pointing anywhere but OPTIONAL_CUP; otherwise it returns
                    // the same source.
                    CredentialsType finalLink = resolveCredentialsReferenceSimpleOnly(credentialsType, useFromType);
                    // Example: with PHONE_SERVICE to CONTACT_SERVICE and CONTACT_SERVICE to
                    // PRESENCE_SERVICE, checking PHONE_SERVICE gives null. The loop removes
                    // CONTACT_SERVICE, gets PRESENCE_SERVICE back, finds no rule for it and stops;
                    // PHONE_SERVICE's own rule is then removed, leaving neither rule.
                    if( finalLink == null ) {
                        LOG.warn("Removing circular reference chain for: " + credentialsType + ", starting at: " + useFromType);
                        // remove returns the removed value, which is the next link, so the loop
                        // walks the chain until a type with no rule. A cycle also ends, because
                        // each key is removed as it is passed.
                        while( useFromType != null ) {
                            useFromType = _adminUseCredentialsFromSetting.remove(useFromType);
                            //^- walks across and down the links in the chain and removes each
                        }
                        _adminUseCredentialsFromSetting.remove(credentialsType);
                    } else if(! finalLink.equals(useFromType) ) {
                        LOG.info("FastForward reference chain for: " + credentialsType + ", statring at: " + useFromType + ", to: " + finalLink);
                        _adminUseCredentialsFromSetting.put(credentialsType, finalLink);
                    }
                }
            }
        } else {
            LOG.debug("No Admin credentials synchronization rules loaded");
        }

        LOG.info("Exiting - Admin credentials synchronization rules validated: " + _adminUseCredentialsFromSetting.size());
    }


    //
    //   LOAD ADMIN CONFIG SETTINGS
    //

    private void loadCredentialsSynchRulesFromRegistry() {

        CredentialsType useFromType;

        //
        // TFTP
        //

        useFromType = readAdminCredentialsSynchRuleConfigEntry(AdminDataKeys.PHONE_USE_CREDENTIALS_FROM_KEY, null);
        // A rule is rejected when the entry is blank, PROVIDED, unrecognised, or names the service
        // itself; that service then keeps its own credentials. The three blocks below apply the
        // same test.
        if (useFromType != null && !useFromType.equals(CredentialsType.UNKNOWN) && !useFromType.equals(CredentialsType.PHONE_SERVICE)) {
            _adminUseCredentialsFromSetting.put(CredentialsType.PHONE_SERVICE, useFromType);
        } else {
            LOG.debug("UseCredentialsFrom rejected for TFTP: " + useFromType);
        }

        //
        // LDAP
        //

        useFromType = readAdminCredentialsSynchRuleConfigEntry(AdminDataKeys.CONTACT_USE_CREDENTIALS_FROM_KEY, null);
        if (useFromType != null && !useFromType.equals(CredentialsType.UNKNOWN) && !useFromType.equals(CredentialsType.CONTACT_SERVICE)) {
            _adminUseCredentialsFromSetting.put(CredentialsType.CONTACT_SERVICE, useFromType);
        } else {
            LOG.debug("UseCredentialsFrom rejected for LDAP: " + useFromType);
        }

        //
        // VVM
        //

        useFromType = readAdminCredentialsSynchRuleConfigEntry(AdminDataKeys.VOICEMAIL_USE_CREDENTIALS_FROM_KEY, null);
        if (useFromType != null && !useFromType.equals(CredentialsType.UNKNOWN) && !useFromType.equals(CredentialsType.VOICEMAIL_SERVICE)) {
            _adminUseCredentialsFromSetting.put(CredentialsType.VOICEMAIL_SERVICE, useFromType);
        } else {
            LOG.debug("UseCredentialsFrom rejected for VVM: " + useFromType);
        }

        //
        // WebConf
        //

        useFromType = readAdminCredentialsSynchRuleConfigEntry(AdminDataKeys.WEBCONF_USE_CREDENTIALS_FROM_KEY, null);
        if (useFromType != null && !useFromType.equals(CredentialsType.UNKNOWN) && !useFromType.equals(CredentialsType.WEBCONF_SERVICE)) {
            _adminUseCredentialsFromSetting.put(CredentialsType.WEBCONF_SERVICE, useFromType);
        } else {
            LOG.debug("UseCredentialsFrom rejected for WebConf: " + useFromType);
        }
    }

    //
    //  VALIDATE ADMIN CONFIG ENTRIES
    //
    private CredentialsType resolveCredentialsReferenceSimpleOnly(CredentialsType parentType, CredentialsType useFromType) {

        // Both null and UNKNOWN count as missing and reject the rule.
        if (null == parentType || parentType.equals(CredentialsType.UNKNOWN) ) {
            LOG.warn("- out - Missing parent credentials type: " + parentType);
            return null;
        }

        if (null == useFromType || useFromType.equals(CredentialsType.UNKNOWN) ) {
            LOG.warn("- out - Missing useFrom credentials type: " + useFromType);
            return null;
        }

        if (useFromType.equals(parentType)) {
            LOG.warn("- out - Rejected due to circular reference (parent==useFrom): " + useFromType);
            return null;
        }

        // With no rules there is nothing to compare the source against, so it is accepted as is.
        if( _adminUseCredentialsFromSetting.size() == 0) {
            return useFromType;
        }

        //  enforce only one level of indirection:
        //  if useFrom is in the _adminUseCredentialsFromSetting map, then it must point to
        //    OPTIONAL_CUP, reject chains deeper than that
        CredentialsType refOfRef = _adminUseCredentialsFromSetting.get(useFromType);
        // Example: CONTACT_SERVICE to VOICEMAIL_SERVICE is kept when VOICEMAIL_SERVICE points at
        // OPTIONAL_CUP, but rejected when it points at PRESENCE_SERVICE.
        if (refOfRef != null) {
            if (!refOfRef.equals(CredentialsType.OPTIONAL_CUP) ) {
                LOG.warn("- out - Rejected due to reference depth > 1; useFrom=" + useFromType + ", Depth+1=" + refOfRef);
                return null;
            }

            LOG.debug("- out - indirection to OPTIONAL_CUP, will use: " + useFromType);
        }

        return useFromType;
    }

    public List<CredentialsType> getAllSynchedCredentialTypes() {
        // Returns a copy of the keys, so callers can change the list without touching the rules;
        // its order follows the map's iteration.
        return new ArrayList<CredentialsType>(_adminUseCredentialsFromSetting.keySet());
    }

    private List<CredentialsType> getAllCredentialSynchedTo(CredentialsType parent) {

        List<CredentialsType> allCredentials = new ArrayList<CredentialsType>();

        // Reverse lookup over every enum value. For PRESENCE_SERVICE it returns each type whose
        // rule names PRESENCE_SERVICE, and an empty list when no rule does.
        for (CredentialsType cred : CredentialsType.values()) {
            CredentialsType synchedTo = _adminUseCredentialsFromSetting.get(cred);
            if (null != synchedTo && synchedTo.equals(parent)) {
                allCredentials.add(cred);
            }
        }
        return allCredentials;
    }

    /**
     * Accepted spellings for the config entries, matched against the upper-cased value. PLATFORM
     * has no branch in readAdminCredentialsSynchRuleConfigEntry, so it is read as UNKNOWN and the
     * rule is rejected.
     */
    protected enum CredentialsSynchSource {
        CONTACT,            //LDAP
        CUP,
        PHONE,              //TFTP
        PLATFORM,           //not mapped to a credentials type
        PROVIDED,           //use what is provided as supplied (unsynched)
        VOICEMAIL,          //VVM
        WEBCONF,
        OPTIONAL_CUP
    }
    
    //
    //Removes the synch rules of all credentials types that use the given invalid type, and
    //   returns the credentials types that were removed
    //

    public Set<CredentialsType> removeInvalidSynchedCredentials(CredentialsType invalidCredentialSynchType) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("invalidCredentialSynchType : " + invalidCredentialSynchType + " credential synch map : " + _adminUseCredentialsFromSetting);
        }

        Set<CredentialsType> credentialsToBeRemoved = new HashSet<CredentialsType>();

        //Collect all the credentials types that were synched to the invalid type 
        for (CredentialsType synchedCredential : _adminUseCredentialsFromSetting.keySet()) {
            CredentialsType credentialThatIsSynchedTo = _adminUseCredentialsFromSetting.get(synchedCredential);
            if (credentialThatIsSynchedTo == invalidCredentialSynchType) {
                credentialsToBeRemoved.add(synchedCredential);
            }
        }

        //In those cases, remove them
        if (!credentialsToBeRemoved.isEmpty()) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("removing the following synched credentials : " + credentialsToBeRemoved);
            }
            // Keys are collected first and removed afterwards, because removing from the map while
            // walking its keySet would throw ConcurrentModificationException.
            for (CredentialsType removeCredential : credentialsToBeRemoved) {
                _adminUseCredentialsFromSetting.remove(removeCredential);
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("credential synch map after : " + _adminUseCredentialsFromSetting);
        }
        
        return credentialsToBeRemoved;
    }

    private CredentialsType readAdminCredentialsSynchRuleConfigEntry(AdminDataKeys adminKey, String dfltValue) {
        String value = null;
        try {
            // Every rule is read through the phone service client ID, whichever service the rule
            // configures.
            value = _configServiceCore.readAdminValue(ClientID.PHONE_SERVICE_CLIENTID, adminKey);
        } catch (Exception ex) {
            // Any failure reading the entry falls back to the default. Every caller here passes
            // null as the default, so a failed read means no rule.
            value = dfltValue;
        }

        if (StringUtils.isBlank(value)) {
            return null;
        }

        // Trimmed and upper-cased, so " cup " becomes "CUP" and maps to PRESENCE_SERVICE.
        value = value.toUpperCase().trim();
        LOG.debug("Registry value upper cased: " + value);

        CredentialsType outType = null;
        if (value.equalsIgnoreCase(CredentialsSynchSource.PHONE.name()) ) {
            outType = CredentialsType.PHONE_SERVICE;
        } else if (value.equalsIgnoreCase(CredentialsSynchSource.CONTACT.name()) ) {
            outType = CredentialsType.CONTACT_SERVICE;
        } else if (value.equalsIgnoreCase(CredentialsSynchSource.CUP.name()) ) {
            outType = CredentialsType.PRESENCE_SERVICE;
        } else if (value.equalsIgnoreCase(CredentialsSynchSource.VOICEMAIL.name()) ) {
            outType = CredentialsType.VOICEMAIL_SERVICE;
        } else if (value.equalsIgnoreCase(CredentialsSynchSource.WEBCONF.name()) ) {
            outType = CredentialsType.WEBCONF_SERVICE;
        } else if (value.equalsIgnoreCase(CredentialsSynchSource.OPTIONAL_CUP.name()) ) {
            outType = CredentialsType.OPTIONAL_CUP;
        } else if (value.equalsIgnoreCase(CredentialsSynchSource.PROVIDED.name()) ) {
            // PROVIDED returns null, the same as a blank entry, meaning no rule. Unrecognised text
            // returns UNKNOWN instead, which the loader also rejects.
            outType = null;
        } else {
            //unknown value was supplied, mark it UNKNOWN
            LOG.warn("No match for value: " + value);
            outType = CredentialsType.UNKNOWN;
        }

        LOG.info("Admin Credentials Synchronization rule: " + outType);
        return outType;
    }

    //
    // UNIT TESTS ONLY
    //

    void testingSetAdminUseCredentialsFromSetting(Map<CredentialsType, CredentialsType> adminUseCredentialsFromSetting) {
        // Replaces the map object itself, so later calls use the given map and its thread-safety
        // instead of the synchronized map built at construction.
        _adminUseCredentialsFromSetting = adminUseCredentialsFromSetting;
    }

}
