/*
 * Checks the in-memory contact cache: addContact matches an existing entry by address regardless
 * of letter case and hands back its id, updateContactDisplayName changes the cached instance found
 * by URI, and addContactWithoutDuplicateCheck stores repeats as separate entries.
 */
package com.cisco.uc.core.broker.contact;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.utils.URIUtils;

import org.junit.jupiter.api.Test;

class InMemoryContactsCacheDAOTest {

    /**
     * Builds a contact holding only a URI; the tests pass bare user@domain addresses to it.
     */
    private static ContactDataCore contact(String uri) {
        ContactDataCore c = new ContactDataCore();
        c.setUri(uri, true);
        return c;
    }

    @Test
    void addingAContactWithTheSameAddressReturnsTheCachedId() {
        InMemoryContactsCacheDAO dao = new InMemoryContactsCacheDAO();
        ContactDataCore first = contact("alice@corp.example");
        String id = dao.addContact(first);

        // An address differing only in case must yield the same id, and a new address a new id,
        // leaving two entries.
        assertEquals(id, dao.addContact(contact("ALICE@corp.example")));
        assertNotEquals(id, dao.addContact(contact("bob@corp.example")));
        assertEquals(2, dao.getCachedContactsCount());
        // The contact added as a bare address is expected under its sip: form, and as the first
        // instance rather than the later duplicate.
        assertSame(first, dao.getContactByUri(URIUtils.buildURI("sip:alice@corp.example")));
    }

    @Test
    void theDisplayNameIsUpdatedForTheContactWithTheGivenUri() {
        InMemoryContactsCacheDAO dao = new InMemoryContactsCacheDAO();
        ContactDataCore alice = contact("alice@corp.example");
        dao.addContact(alice);

        assertSame(alice, dao.updateContactDisplayName("sip:alice@corp.example", "Alice"));
        assertEquals("Alice", alice.getDisplayName());
    }

    @Test
    void personalContactsAreKeptEvenWhenTheyMatch() {
        InMemoryContactsCacheDAO dao = new InMemoryContactsCacheDAO();
        dao.addContactWithoutDuplicateCheck(contact("carol@corp.example"));
        dao.addContactWithoutDuplicateCheck(contact("carol@corp.example"));

        assertEquals(2, dao.getCachedContactsCount());
    }
}
