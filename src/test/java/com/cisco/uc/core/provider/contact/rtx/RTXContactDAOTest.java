/*
 * Checks RTXContactDAO lookups against its user data file. Lookups by a bare name, by a name with
 * an ext: prefix, by phone number and for the signed-in user all find entries. Lookups by email
 * address or by display name give empty lists.
 */
package com.cisco.uc.core.provider.contact.rtx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;

import org.junit.jupiter.api.Test;

/** Runs against stubs/directory/rtx/users.txt (the pom sets RTX_PATH). */
class RTXContactDAOTest {

    @Test
    void looksUpTheRtxDataAndFindsNothingForUnsupportedLookups() throws Exception {
        RTXContactDAO dao = new RTXContactDAO(new ProviderID(ProviderType.RTXProviderType));

        assertEquals("Bob Brown", dao.getContactsByUri("bob").get(0).getDisplayName());
        // With the ext: prefix the lookup still finds the user named after it.
        assertEquals("Erin Evans", dao.getContactsByUri("ext:erin").get(0).getDisplayName());
        assertEquals("carol", dao.getContactsByPhoneNumber("4085550105").get(0).getUserLogonName());
        assertEquals("alice", dao.getMyContactDetails().getUserLogonName());
        // These two lookups give empty lists rather than null or an exception, even for values
        // present in the data.
        assertTrue(dao.getContactsByEmailAddress("bob@example.com").isEmpty());
        assertTrue(dao.getContactsByDisplayName("Bob Brown").isEmpty());
    }
}
