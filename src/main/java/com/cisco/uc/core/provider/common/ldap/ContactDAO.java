/*
 * Abstract contact directory provider: subclasses, identified through the ProviderID handed to
 * Provider, look contacts up by common name, free search text, phone number, user name, URI,
 * display name or email. Each lookup returns a list of ContactDataCore. Subclasses also take
 * credentials, report the signed-in user's own details and say whether single sign-on is
 * available.
 */
package com.cisco.uc.core.provider.common.ldap;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;

import java.util.List;

public abstract class ContactDAO extends Provider
{
    public ContactDAO(ProviderID id)
    {
        super(id);
    }

    public abstract List<ContactDataCore> getContactsByCommonName(String commonName) throws LdapException;

    public abstract List<ContactDataCore> getContactsThatMatchSearchString(String searchString, int maxResults)
            throws LdapException;

    public abstract List<ContactDataCore> getContactsByPhoneNumber(String phoneNumber) throws LdapException;

    public abstract List<ContactDataCore> getContactsByUserName(String uid) throws LdapException;

    public abstract List<ContactDataCore> getContactsByUri(String uri) throws LdapException;

    public abstract List<ContactDataCore> getContactsByDisplayName(String displayName) throws LdapException;

    public abstract List<ContactDataCore> getContactsByEmailAddress(String emailAddress) throws LdapException;

    public abstract boolean setCredentials(LdapCredentials ldapCredentials) throws LdapException;

    /**
     * Unlike the lookups, this returns one contact rather than a list.
     */
    public abstract ContactDataCore getMyContactDetails() throws LdapException;
    
    public abstract boolean isSingleSignOnAvailable();
}
