/*
 * Callback interface through which contact changes reach a listener: contacts added with their
 * groups, updates keyed by contact URI with proxy addresses, a deletion flag and a status,
 * presence changes per contact and derived presence, clearing of derived presence, and detection
 * of another client login.
 */
package com.cisco.uc.core.provider.common.presence;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.presence.ContactPresenceDataCore;
import com.cisco.uc.core.common.presence.DerivedPresenceDataCore;

import java.net.URI;
import java.util.List;

public interface ContactEventListener
{
    void onContactAdded(ContactDataCore contact, List<ContactGroupCore> groups);
    void onContactUpdated(URI contact, List<String> proxyAddress, boolean isDeleted, String status);

    // new contact presence status
    void onContactPresenceUpdated(ContactPresenceDataCore contactPresence);
    void onDerivedPresenceUpdated(DerivedPresenceDataCore contactPresence);
    void OnDerivedPresenceCleared();
    void onOtherClientLoginDetected();
}
