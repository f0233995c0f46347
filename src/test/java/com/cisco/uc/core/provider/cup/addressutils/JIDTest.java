/*
 * Checks that a JID built by create and one built by the constructor are equal and hash alike when
 * their text differs only in letter case, resource included.
 */
package com.cisco.uc.core.provider.cup.addressutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JIDTest {

    @Test
    void jidsDifferingOnlyInCaseHashAlike() {
        JID created = JID.create("Alice@Example.com/Laptop");
        JID parsed = new JID("alice@example.com/laptop");

        assertEquals(created, parsed);
        assertEquals(created.hashCode(), parsed.hashCode());
    }
}
