/*
 * Listener through which the contact service reports errors, capability snapshots and changes,
 * group additions and removals, contact and presence updates, and block or allow changes. Each
 * method receives the affected items as a set or list, and the group-scoped methods also name the
 * group as a String.
 */
package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.ErrorDataCore;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.presence.ContactPresenceDataCore;

import java.util.List;
import java.util.Set;

public interface ContactServiceCallback {

    void onError(ErrorDataCore error);

    void onError(CoreException coreException);

    void onContactUpdated(ContactDataCore contact);

    void onContactServiceSnapshot( List<ContactServiceCapabilities> caps);

    void onContactServiceCapsChanged( List<ContactServiceCapabilities> caps);

    void onGroupsAdded( Set<ContactGroupCore> newGroups );

    void onContactsAddedToGroup( String group, Set<ContactDataCore> contactList);

    void onContactsUpdated( Set<ContactDataCore> updatedContactList);

    void onContactPresencesUpdated( Set<ContactPresenceDataCore> updatedPresences);

    void onContactsRemovedFromGroup( String group, Set<ContactDataCore> contactList);

    void onGroupRemoved( String removedGroup);

    void onContactsRemoved( Set<ContactDataCore> contactList);

    /**
     * Block and allow notifications carry contact URIs as strings, while the other contact
     * notifications carry ContactDataCore sets.
     */
    void onContactsBlocked(Set<String> contactUriList);

    void onContactsAllowed(Set<String> contactUriList);

}
