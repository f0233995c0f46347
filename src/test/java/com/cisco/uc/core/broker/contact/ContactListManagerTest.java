/*
 * Drives ContactListManager through its provider-side callbacks and records, by method name, every
 * ContactServiceCallback call it makes. A JDK dynamic proxy serves as the callback: it appends
 * each method name to a list and returns null. The tests can then check which notifications were
 * sent, and in what order, without implementing the interface. Each test builds its own manager,
 * cache and log, so no state is shared between them.
 */
package com.cisco.uc.core.broker.contact;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.presence.ContactPresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.common.utils.URIUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ContactListManagerTest {

    @Test
    void aContactAddedToAGroupOfAKnownNameJoinsThatGroup() {
        final List<String> events = new ArrayList<String>();
        // Returning null for every method works only while the callback's methods return no
        // primitives.
        ContactServiceCallback callback = (ContactServiceCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { ContactServiceCallback.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        events.add(method.getName());
                        return null;
                    }
                });
        // The last constructor argument is null; neither path used here needs it.
        ContactListManager manager = new ContactListManager(new ContactServiceCoreImpl(), new InMemoryContactsCacheDAO(), callback, null);
        ContactGroupCore friends = new ContactGroupCore("Friends");
        // Seeds one group named Friends and no contacts. Clearing the log afterwards leaves only
        // the events caused by the add.
        manager.onContactListCreated(new ContactListCore(Collections.singleton(friends), new ArrayList<ContactDataCore>()), null, null);
        events.clear();

        // The presence server reports the group by name only, as a new object.
        ContactDataCore carol = new ContactDataCore();
        carol.setType(ContactDataCore.ContactType.PERSONAL);
        // The group passed is a new object that only shares the name. For the checks below to
        // hold, the manager must match it to the existing group by name rather than by identity.
        manager.onContactAdded(carol, Collections.singletonList(new ContactGroupCore("Friends")));

        // Still one group, and the original Friends object now holds Carol's id, so no second
        // group was created.
        assertEquals(1, manager.getContactList().getGroups().size());
        assertEquals(Collections.singleton(carol.getContactID()), friends.getContactIds());
        // The last notification is onContactsAddedToGroup, and onGroupsAdded never appears.
        assertEquals(Collections.singletonList("onContactsAddedToGroup"), events.subList(events.size() - 1, events.size()));
        assertFalse(events.contains("onGroupsAdded"));
    }

    @Test
    void aContactComingOnlineIsSentAsUpdated() {
        final List<String> events = new ArrayList<String>();
        ContactServiceCallback callback = (ContactServiceCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { ContactServiceCallback.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        events.add(method.getName());
                        return null;
                    }
                });
        InMemoryContactsCacheDAO dao = new InMemoryContactsCacheDAO();
        ContactDataCore dave = new ContactDataCore();
        dave.setUri("dave@corp.example", true);
        dave.setPresenceDataCore(new PresenceDataCore());
        // The contact is cached under its plain address before the manager exists, with a presence
        // object already attached.
        dao.addContact(dave);
        ContactListManager manager = new ContactListManager(new ContactServiceCoreImpl(), dao, callback, null);

        PresenceDataCore online = new PresenceDataCore();
        online.setPresenceState(PresenceStateCore.AVAILABLE);
        // The update names the contact by a sip: URI built from the same address, and the test
        // expects it to resolve to the cached contact.
        manager.onContactPresenceUpdated(new ContactPresenceDataCore(online, URIUtils.buildURI("sip:dave@corp.example")));

        // A change to AVAILABLE must reach clients as onContactUpdated.
        assertTrue(events.contains("onContactUpdated"));
    }
}
