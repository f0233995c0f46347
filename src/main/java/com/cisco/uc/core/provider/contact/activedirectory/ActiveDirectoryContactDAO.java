/*
 * Serves contact lookups from Active Directory by passing each query to a native provider,
 * ADTermination, held in a static field that every instance shares. init must run before
 * credentials are set or any lookup runs, because those calls use the native provider directly.
 * Each lookup asks the native side for raw ADContactDataCore records, then reads the native server
 * status, converts it with ServerHealthConverter and records it, notifying subscribers only when
 * it changed. ContactConverter then turns the records into ContactDataCore objects. Admin
 * configuration received through onAdminConfigDataChange is kept and can switch phone-number
 * lookups off.
 */
package com.cisco.uc.core.provider.contact.activedirectory;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.ldap.ContactDAO;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The Class ActiveDirectoryContactDAO.
 */
public class ActiveDirectoryContactDAO extends ContactDAO
{
    
    /** The Constant LOGGER. */
    private static final Logger LOGGER = Logger.getLogger("ContactActiveDirectoryProvider");
    
    /** The native provider. */
    private static ADTermination nativeProvider = null;
    
    /** The ldap credentials. */
    private LdapCredentials ldapCredentials = null;

    /** Configuration data */
    private CDSConfigData configurationData = null;

    /** Store the most recently detected state of the local server health */
    private ServerHealthInfoCore currentLocalServerHealth = null;

    /**
     * Instantiates a new active directory contact dao.
     * @param pID the provider ID
     */
    public ActiveDirectoryContactDAO(ProviderID pID)
    {
        super(pID);
        LOGGER.debug("Creating LDAP DAO Provider with id '" + pID.toString() + "'");
        // Will start out as Unknown
        currentLocalServerHealth = new ServerHealthInfoCore(pID, ServerTypeCore.LDAPServer);
        // Starting at Unknown means the first lookup whose converted status differs, such as
        // Connected for native status 0, counts as a change and is published through
        // setServerHealthInfo. A first status that is Unknown again publishes nothing, as judged
        // by ServerHealthInfoCore.equals.
        currentLocalServerHealth.setStatus(ServerConnectionStatusCore.Unknown);
    }    
    
    /**
     * This ensures that the native service is initialized only once.
     */
    @Override
    public void init()
    {
    	try
    	{
    		// nativeProvider is static, so the first init in the process fetches the instance, and
    		// later init calls on any instance reuse it.
    		if (nativeProvider == null)    		
    		{
		        nativeProvider = ADTermination.getInstance();
		        LOGGER.info("ActiveDirectoryContactDAO Provider initialized.");    		
    		}
    		else
    		{
                LOGGER.debug("ActiveDirectoryContactDAO Provider already initialized.");    			
    		}
    	}
    	catch (Exception e)
    	{
    		// A failure is only logged and init returns normally, leaving nativeProvider at
    		// whatever value it had before.
    		LOGGER.error("Could not initialize Active Directory Provider", e);
    	}

        // Writes the static field back with its own value, so the provider in use is whatever the
        // block above left there.
        setNativeProvider(nativeProvider);
    }
    
    

    /**
     * Inject the native provider
     *
     * @param adTermination
     *                the new native provider
     */
    private void setNativeProvider(ADTermination adTermination)
    {
        // Because the field is static, this changes the provider for every instance, not just this
        // one.
        nativeProvider = adTermination;
    }
    
    /**
     * Destroy.
     */
    @Override
    public void destroy()
    {
        // Only logs; the shared native provider is left in place and stays usable by other
        // instances.
        LOGGER.info("Destroying LDAP Provider");
    }
    
    /**
     * Checks if is single sign on available.
     *
     * @return true, if is single sign on available
     */
    @Override
    public boolean isSingleSignOnAvailable()
    {
        LOGGER.debug("IsSingleSignOnAvailable called - returning true, native provider enables this by default");
        // Returns true unconditionally, without consulting the native provider or any stored
        // credentials.
        return true;        
    }
    
    /**
     * Receives notification of a System Event
     *
     * @param systemEvent the system event
     */
    @Override
    public void systemEventNotification(SystemEvent systemEvent)
    {
        // The event is only logged; no state changes.
        LOGGER.trace("Received system event notification : " + systemEvent);
    }

    /**
     * Invoked when admin config data is set.
     * @param cdsConfigData new Admin Config Data
     */
    @Override
    public void setAdminConfigData(CDSConfigData cdsConfigData)
    {
        // Only logs: configurationData is not touched here, so the phone-lookup switch follows
        // onAdminConfigDataChange alone.
        LOGGER.info("Received request to set Admin Config Data");
        // The guard skips building the trace string when trace logging is off.
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("  config data received: " + cdsConfigData);
        }
    }
    
    /**
     * Invoked when admin config data has changed.
     * @param cdsConfigData new Admin Config Data
     */
    @Override
    public void onAdminConfigDataChange(CDSConfigData cdsConfigData)
    {
        LOGGER.info("Received notification that Admin Config Data Changed");
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("  config data received: " + cdsConfigData);
        }

        // A null update is ignored, so the previous configuration, and with it the phone-lookup
        // switch, stays in force.
        if (cdsConfigData != null)
        {
            configurationData = cdsConfigData;
        }
    }

    /**
     * Set the username and password to use for this LDAP Provider.
     * 
     * @param credential
     *                the new credentials
     * @return true if the directory accepted them
     * @throws LdapException
     *                 the ldap exception
     */
    @Override
    public boolean setCredentials(LdapCredentials credential) throws LdapException
    {
        LOGGER.debug("Setting LDAP credentials: " + credential);

        // If there is already a domain set, use the credentials as given.
        if (credential.getUsername().contains("@"))
        {
            // A name containing @, such as user@domain, is stored as given. The @ test runs before
            // the empty test, so getUsername must not return null here.
            ldapCredentials = credential;
        }
        else if (StringUtils.isEmpty(credential.getUsername()))
        {
            // There is no username to do anything with.
            ldapCredentials = credential;
        }
        else
        {
            // Any other non-empty name, such as jsmith, is copied unchanged into a new
            // LdapCredentials with the same password; nothing is appended to it.
            StringBuffer username = new StringBuffer();
            username.append(credential.getUsername());
            LdapCredentials alterdCredentials = new LdapCredentials(username.toString(),
                    credential.getPassword());
            ldapCredentials = alterdCredentials;
        }
        // The native provider signs in to the directory with them and tells whether it accepted
        // them.
        return nativeProvider.setCredentials(ldapCredentials.getUsername(), ldapCredentials.getPassword());
    }

    /**
     * Returns an empty list, never null, for a null name, a null native result or a null
     * conversion result, so callers can iterate the result without checks.
     */
    @Override
    public List<ContactDataCore> getContactsByCommonName(String commonName) throws LdapException
    {
        if (commonName == null) 
        {
            LOGGER.error("Parameter is NULL, returning");
            return new ArrayList<ContactDataCore>();
        }

        LOGGER.debug("Making JNI call for contact by commonname [ " + commonName + "]");
        // An empty name is passed to the native side unchanged; only null is stopped above.
        List<ADContactDataCore> providerContacts = nativeProvider.lookupContactsByCommonName(commonName);
        
        // Update our knowledge of the current status of the attached server
        ServerHealthInfoCore serverHealth = 
            ServerHealthConverter.convertToServerHealthInfoCore(nativeProvider.getServerStatus());
        // Status is read and recorded after every native call, even when it found nothing, so a
        // search that returns no records still updates server health.
        setCurrentLocalServerHealth(serverHealth);

        if (providerContacts != null)
        {
            LOGGER.debug("Converting [" + providerContacts.size() + "] contact by commonname [ " + commonName + "]");
            List<ContactDataCore> contacts = ContactConverter.ConvertNativeContactsToContacts(providerContacts);
            // ContactConverter skips records it cannot convert, so contacts can be shorter than
            // providerContacts; this check turns a null result into an empty list.
            if (contacts == null)
            {
                LOGGER.error("Conversion of [" + providerContacts.size() + "] providerContacts by commonname [ " + commonName + "] failed");                
                return new ArrayList<ContactDataCore>();
            }
            LOGGER.debug("Convered [" + contacts.size() + "] contact by commonname [ " + commonName + "]");
            return contacts;          
        }    
        LOGGER.debug("0 contacts found by commonname [ " + commonName + "]");
        return new ArrayList<ContactDataCore>();
    }
    
    /**
     * Same flow as the common-name lookup, with the query going to lookupContactsByDisplayName.
     */
    @Override
    public List<ContactDataCore> getContactsByDisplayName(String displayName) throws LdapException
    {
        if (displayName == null) 
        {
            LOGGER.error("Parameter is NULL, returning");
            return new ArrayList<ContactDataCore>();
        }

        LOGGER.debug("Making JNI call for contact by commonname [ " + displayName + "]");
        List<ADContactDataCore> providerContacts = nativeProvider.lookupContactsByDisplayName(displayName);
        
        // Update our knowledge of the current status of the attached server
        ServerHealthInfoCore serverHealth = 
            ServerHealthConverter.convertToServerHealthInfoCore(nativeProvider.getServerStatus());
        setCurrentLocalServerHealth(serverHealth);
        
        if (providerContacts != null)
        {
            LOGGER.debug("Converting [" + providerContacts.size() + "] contact by displayName [ " + displayName + "]");
            List<ContactDataCore> contacts = ContactConverter.ConvertNativeContactsToContacts(providerContacts);
            if (contacts == null)
            {
                LOGGER.error("Conversion of [" + providerContacts.size() + "] providerContacts by displayName [ " + displayName + "] failed");                
                return new ArrayList<ContactDataCore>();
            }
            LOGGER.debug("Convered [" + contacts.size() + "] contact by displayName [ " + displayName + "]");
            return contacts;          
        }    
        LOGGER.debug("0 contacts found by displayName [ " + displayName + "]");
        return new ArrayList<ContactDataCore>();
    }


    /**
     * upperLimit goes to the native search as is, with no range check here, so what a zero or
     * negative limit means is left to the native side.
     */
    @Override
    public List<ContactDataCore> getContactsThatMatchSearchString(String searchString, int upperLimit) throws LdapException
    {
        if (searchString == null) 
        {
            LOGGER.error("Parameter is NULL, returning");
            return new ArrayList<ContactDataCore>();
        }

        LOGGER.debug("Making JNI call for contact by searchString [ " + searchString + "]");
        List<ADContactDataCore> providerContacts = nativeProvider.lookupContactsThatMatchSearchString(searchString, upperLimit);
        
        // Update our knowledge of the current status of the attached server
        ServerHealthInfoCore serverHealth = 
            ServerHealthConverter.convertToServerHealthInfoCore(nativeProvider.getServerStatus());
        setCurrentLocalServerHealth(serverHealth);
        
        if (providerContacts != null)
        {
            LOGGER.debug("Converting [" + providerContacts.size() + "] contact by searchString [ " + searchString + "]");
            List<ContactDataCore> contacts = ContactConverter.ConvertNativeContactsToContacts(providerContacts);
            if (contacts == null)
            {
                LOGGER.error("Conversion of [" + providerContacts.size() + "] providerContacts by searchString [ " + searchString + "] failed");                
                return new ArrayList<ContactDataCore>();
            }
            LOGGER.debug("Convered [" + contacts.size() + "] contact by searchString [ " + searchString + "]");
            return contacts;          
        }    
        LOGGER.debug("0 contacts found by searchString [ " + searchString + "]");
        return new ArrayList<ContactDataCore>();
    }

    /**
     * Checks if is phone number lookups disabled.
     * 
     * @return true, if is phone number lookups disabled
     */
    private boolean isPhoneNumberLookupsDisabled()
    {
        // Lookups count as disabled only when configuration has arrived and
        // LDAP_DISABLE_NUMBER_LOOKUPS equals "true" ignoring case, for example TRUE. A missing
        // key, a null value or "yes" leaves them enabled.
        boolean result = false;
        if (configurationData != null)
        {
            String value = configurationData.getAdminValue(AdminDataKeys.LDAP_DISABLE_NUMBER_LOOKUPS);
            result = "true".equalsIgnoreCase(value);
        }
        return result;
    }

    @Override
    public List<ContactDataCore> getContactsByPhoneNumber(String phoneNumber) throws LdapException
    {
        if (phoneNumber == null) 
        {
            LOGGER.error("Parameter is NULL, returning");
            return new ArrayList<ContactDataCore>();
        }

        // Checked before the native call, so a disabled lookup neither queries the directory nor
        // updates server health.
        if (isPhoneNumberLookupsDisabled())
        {
            LOGGER.debug("Phone number lookup is disabled.");
            return new ArrayList<ContactDataCore>();
        }

        LOGGER.debug("Making JNI call for contact by phoneNumber [ " + phoneNumber + "]");
        List<ADContactDataCore> providerContacts = nativeProvider.lookupContactsByPhoneNumber(phoneNumber);

        // Update our knowledge of the current status of the attached server
        ServerHealthInfoCore serverHealth = 
            ServerHealthConverter.convertToServerHealthInfoCore(nativeProvider.getServerStatus());
        setCurrentLocalServerHealth(serverHealth);
                
        if (providerContacts != null)
        {
            LOGGER.debug("Converting [" + providerContacts.size() + "] contact by phoneNumber [ " + phoneNumber + "]");
            List<ContactDataCore> contacts = ContactConverter.ConvertNativeContactsToContacts(providerContacts);
            if (contacts == null)
            {
                LOGGER.error("Conversion of [" + providerContacts.size() + "] providerContacts by phoneNumber [ " + phoneNumber + "] failed");                
                return new ArrayList<ContactDataCore>();
            }
            LOGGER.debug("Convered [" + contacts.size() + "] contact by phoneNumber [ " + phoneNumber + "]");
            return contacts;          
        }    
        LOGGER.debug("0 contacts found by phoneNumber [ " + phoneNumber + "]");
        return new ArrayList<ContactDataCore>();
    }

    @Override
    public List<ContactDataCore> getContactsByUserName(String userName) throws LdapException
    {
        if (userName == null) 
        {
            LOGGER.error("Parameter is NULL, returning");
            return new ArrayList<ContactDataCore>();
        }

        // Same flow as the other lookups. The user name goes to the native side unchanged, so any
        // domain part is left to the directory to match.
        LOGGER.debug("Making JNI call for contact by userName [ " + userName + "]");
        List<ADContactDataCore> providerContacts = nativeProvider.lookupContactsByUserName(userName);

        // Update our knowledge of the current status of the attached server
        ServerHealthInfoCore serverHealth = 
            ServerHealthConverter.convertToServerHealthInfoCore(nativeProvider.getServerStatus());
        setCurrentLocalServerHealth(serverHealth);
                
        if (providerContacts != null)
        {
            LOGGER.debug("Converting [" + providerContacts.size() + "] contact by userName [ " + userName + "]");
            List<ContactDataCore> contacts = ContactConverter.ConvertNativeContactsToContacts(providerContacts);
            if (contacts == null)
            {
                LOGGER.error("Conversion of [" + providerContacts.size() + "] providerContacts by userName [ " + userName + "] failed");                
                return new ArrayList<ContactDataCore>();
            }
            LOGGER.debug("Convered [" + contacts.size() + "] contact by userName [ " + userName + "]");
            return contacts;          
        }    
        LOGGER.debug("0 contacts found by userName [ " + userName + "]");
        return new ArrayList<ContactDataCore>();
    }

    @Override
    public List<ContactDataCore> getContactsByUri(String uri) throws LdapException
    {
        // Unlike the other lookups, an empty uri is refused as well as null; StringUtils.isEmpty
        // is true for both.
        if ((uri == null) || (StringUtils.isEmpty(uri))) 
        {
            LOGGER.error("Parameter is NULL, returning");
            return new ArrayList<ContactDataCore>();
        }

        LOGGER.debug("Making JNI call for contact by uri [ " + uri + "]");
        List<ADContactDataCore> providerContacts = nativeProvider.lookupContactsByUri(uri);

        // Update our knowledge of the current status of the attached server
        ServerHealthInfoCore serverHealth = 
            ServerHealthConverter.convertToServerHealthInfoCore(nativeProvider.getServerStatus());
        setCurrentLocalServerHealth(serverHealth);
                
        if (providerContacts != null)
        {
            LOGGER.debug("Converting [" + providerContacts.size() + "] contact by uri [ " + uri + "]");
            List<ContactDataCore> contacts = ContactConverter.ConvertNativeContactsToContacts(providerContacts);
            if (contacts == null)
            {
                LOGGER.error("Conversion of [" + providerContacts.size() + "] providerContacts by uri [ " + uri + "] failed");                
                return new ArrayList<ContactDataCore>();
            }
            LOGGER.debug("Convered [" + contacts.size() + "] contact by uri [ " + uri + "]");
            return contacts;          
        }    
        LOGGER.debug("0 contacts found by uri [ " + uri + "]");
        return new ArrayList<ContactDataCore>();
    }

    @Override
    public List<ContactDataCore> getContactsByEmailAddress(String emailAddress) throws LdapException
    {
        if (emailAddress == null) 
        {
            LOGGER.error("Parameter is NULL, returning");
            return new ArrayList<ContactDataCore>();
        }

        LOGGER.debug("Making JNI call for contact by emailAddress [ " + emailAddress + "]");
        // Same flow as the other lookups, keyed on the email address string exactly as given.
        List<ADContactDataCore> providerContacts = nativeProvider.lookupContactsByEmailAddress(emailAddress);

        // Update our knowledge of the current status of the attached server
        ServerHealthInfoCore serverHealth = 
            ServerHealthConverter.convertToServerHealthInfoCore(nativeProvider.getServerStatus());
        setCurrentLocalServerHealth(serverHealth);
                
        if (providerContacts != null)
        {
            LOGGER.debug("Converting [" + providerContacts.size() + "] contact by emailAddress [ " + emailAddress + "]");
            List<ContactDataCore> contacts = ContactConverter.ConvertNativeContactsToContacts(providerContacts);
            if (contacts == null)
            {
                LOGGER.error("Conversion of [" + providerContacts.size() + "] providerContacts by emailAddress [ " + emailAddress + "] failed");                
                return new ArrayList<ContactDataCore>();
            }
            LOGGER.debug("Convered [" + contacts.size() + "] contact by emailAddress [ " + emailAddress + "]");
            return contacts;          
        }    
        LOGGER.debug("0 contacts found by emailAddress [ " + emailAddress + "]");
        return new ArrayList<ContactDataCore>();
    }

    /**
     * Unlike the list lookups, this returns null rather than an empty result when the native side
     * finds no record or conversion yields nothing, so callers must check for null. Server health
     * is refreshed here as well.
     */
    @Override
    public ContactDataCore getMyContactDetails() throws LdapException
    {
        LOGGER.debug("Making JNI call for my contact details");
        ADContactDataCore myNativeSelf = nativeProvider.lookupMyContactDetails();
        
        // Update our knowledge of the current status of the attached server
        ServerHealthInfoCore serverHealth = 
            ServerHealthConverter.convertToServerHealthInfoCore(nativeProvider.getServerStatus());
        setCurrentLocalServerHealth(serverHealth);
        
        if (myNativeSelf != null)
        {
            ContactDataCore myself = ContactConverter.ConvertNativeContactToContact(myNativeSelf);
            if (myself == null)
            {
                LOGGER.error("Conversion of my contact details failed");                
                return null;
            }
            LOGGER.debug("Convered my contact details");
            return myself;          
        }    
        LOGGER.debug("Could not find my contact details");
        return null;
    }

    /**
     * Set the new current server status. If this is different to the current status, 
     * notify any interested subscribers
     * @param currentServerHealth the new status
     */
    private void setCurrentLocalServerHealth(ServerHealthInfoCore currentServerHealth)
    {
        // Both branches store the new object, but only a change, as judged by
        // ServerHealthInfoCore.equals, calls setServerHealthInfo. For example, Unknown then
        // Connected notifies once, and a following Connected notifies nothing. The field is never
        // null because the constructor sets it.
        if (!this.currentLocalServerHealth.equals(currentServerHealth))
        {
            this.currentLocalServerHealth = currentServerHealth;
            setServerHealthInfo(currentLocalServerHealth);
        }
        else
        {
            this.currentLocalServerHealth = currentServerHealth;
        }
    }


}
