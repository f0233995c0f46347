/*
 * Checks that the presence-not-initialized error code has a numeric value of its own, distinct
 * from the missing plain-text payload code.
 */
package com.cisco.uc.core.common.exceptions;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class CoreExceptionErrorCodeTest {

    @Test
    void presenceNotInitializedHasItsOwnNumber() {
        assertNotEquals(CoreExceptionErrorCode.MissingPlainTextPayload.getValue(),
                CoreExceptionErrorCode.InitializePresenceServicePriorToInstantMessageServiceCoreException.getValue());
    }
}
