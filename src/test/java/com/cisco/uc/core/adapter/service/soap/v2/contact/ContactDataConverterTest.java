/*
 * Checks how a contact summary is named when the contact has no address. A personal contact with
 * only a nickname gets that nickname as its name and a null uri.
 */
package com.cisco.uc.core.adapter.service.soap.v2.contact;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.soap.v2.contact.types.ContactSummary;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ContactDataConverterTest {

    @Test
    void aPersonalContactWithoutAddressIsSummarisedByItsNickname() {
        ContactDataCore carol = new ContactDataCore();
        carol.setType(ContactDataCore.ContactType.PERSONAL);
        carol.setNickname("Carol");

        // The converter takes any collection, so a singleton suffices.
        List<ContactSummary> summaries = new ContactDataConverter().getContactSummaries(Collections.singleton(carol));

        assertEquals("Carol", summaries.get(0).getName());
        assertNull(summaries.get(0).getUri());
    }
}
