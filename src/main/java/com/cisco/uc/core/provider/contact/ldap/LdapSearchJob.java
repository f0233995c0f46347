/*
 * Contract for an LDAP search that returns a set of contacts or throws LdapException, and accepts
 * server-health subscribers.
 */
package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.util.Set;

interface LdapSearchJob {
    Set<ContactDataCore> getContacts() throws LdapException;

    void addServerHealthSubscriber(LdapServerHealthSubscriber subscriber);
}
