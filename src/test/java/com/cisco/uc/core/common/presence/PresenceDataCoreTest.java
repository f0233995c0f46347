/*
 * Checks that cloning presence data copies the manual flag and gives the copy its own
 * phone-availability object.
 */
package com.cisco.uc.core.common.presence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PresenceDataCoreTest {

    @Test
    void cloneKeepsManualAndOwnPhoneAvailability() {
        PresenceDataCore source = new PresenceDataCore();
        source.setManual(true);
        PresenceDataCore copy = source.clone();
        // The source is changed after cloning, so a phone-availability object shared with the copy
        // would fail the equality check below.
        source.getPhoneAvailability().setHasPhone(true);

        assertTrue(copy.isManual());
        assertEquals(new PhoneAvailabilityDataCore(), copy.getPhoneAvailability());
    }
}
