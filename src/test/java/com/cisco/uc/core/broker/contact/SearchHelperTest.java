/*
 * Checks that SearchHelper matches an upper-case first-and-last-name query against a contact whose
 * last name contains an apostrophe, so neither case nor the apostrophe blocks the match.
 */
package com.cisco.uc.core.broker.contact;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.contact.ContactDataCore;

import org.junit.jupiter.api.Test;

class SearchHelperTest {

    @Test
    void aLastNameWithAnApostropheMatchesTheFirstAndLastNameSearch() {
        ContactDataCore contact = new ContactDataCore();
        contact.setFirstName("Tim");
        contact.setLastName("O'Reilly");

        assertTrue(new SearchHelper().contactMatchesPartialFirstNameLastName(contact, "TIM O'REILLY"));
    }
}
