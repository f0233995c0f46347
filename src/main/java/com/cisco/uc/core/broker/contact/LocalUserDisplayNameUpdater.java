package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.contact.ContactDataCore;

/**
 * Interface used to update the Local User's display name as a post processing step while cacheing
 * contacts.
 */
public interface LocalUserDisplayNameUpdater {

    void cacheLocalUserDisplayname(ContactDataCore contact);

    boolean checkForCachedDisplayName(ContactDataCore contact);
}
