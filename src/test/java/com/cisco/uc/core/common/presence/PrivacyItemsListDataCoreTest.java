/*
 * Builds a privacy list with a contact entry first and a URI entry after it. It then checks that
 * isUserURIBlockedByPrivacyList still reports that URI as blocked, so an earlier entry of another
 * kind does not hide a later URI rule.
 */
package com.cisco.uc.core.common.presence;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class PrivacyItemsListDataCoreTest {

    @Test
    void aUriRuleAfterAContactEntryStillBlocks() {
        PrivacyItemsListDataCore list = new PrivacyItemsListDataCore();
        list.addContactsToPrivacyList(Collections.singleton("contact-1"), false);
        list.addUserURIToPrivacyList(URI.create("bob@example.com"), false);

        assertTrue(PrivacyItemsListDataCore.isUserURIBlockedByPrivacyList(URI.create("bob@example.com"), list, "example.com"));
    }
}
