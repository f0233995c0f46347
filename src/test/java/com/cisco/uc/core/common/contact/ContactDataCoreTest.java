/*
 * Checks two rules of ContactDataCore: how setContactType compares the contact's own domain with a
 * given domain to pick a type, and how its reference count decides whether the contact may leave
 * the cache.
 */
package com.cisco.uc.core.common.contact;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.contact.ContactDataCore.ContactSource;
import com.cisco.uc.core.common.contact.ContactDataCore.ContactType;

import org.junit.jupiter.api.Test;

class ContactDataCoreTest {

    @Test
    void typeFollowsTheAddressDomain() {
        ContactDataCore c = new ContactDataCore();
        c.setUri("alice@corp.example", true);
        // setUri splits the address into logon name and domain at the @.
        assertEquals("alice", c.getUserLogonName());
        assertEquals("corp.example", c.getUserDomain());

        // Same domain gives DIRECTORY; true means the type changed.
        assertTrue(c.setContactType("corp.example"));
        assertEquals(ContactType.DIRECTORY, c.getType());
        // A domain differing only in letter case returns false and leaves the type DIRECTORY.
        assertFalse(c.setContactType("CORP.example"));
        assertTrue(c.setContactType("other.example"));
        // A different domain gives FEDERATED.
        assertEquals(ContactType.FEDERATED, c.getType());

        ContactDataCore noAddress = new ContactDataCore();
        noAddress.setContactType("corp.example");
        // With no address, the type is PERSONAL unless the source is DIRECTORY.
        assertEquals(ContactType.PERSONAL, noAddress.getType());
        noAddress.setSource(ContactSource.DIRECTORY);
        noAddress.setContactType("corp.example");
        assertEquals(ContactType.DIRECTORY, noAddress.getType());
    }

    @Test
    void contactLeavesTheCacheOnlyWhenNoSearchResultHoldsIt() {
        ContactDataCore c = new ContactDataCore();
        c.incrementRefCount();
        c.incrementRefCount();
        c.decrementReference();
        // Two increments and one decrement leave one reference, so the contact must stay.
        assertFalse(c.canContactBeDeletedFromCache());
        c.decrementReference();
        c.decrementReference();
        // The count reaches zero and a further decrement keeps deletion allowed; the next
        // increment blocks deletion again.
        assertTrue(c.canContactBeDeletedFromCache());
        c.incrementRefCount();
        assertFalse(c.canContactBeDeletedFromCache());
    }
}
