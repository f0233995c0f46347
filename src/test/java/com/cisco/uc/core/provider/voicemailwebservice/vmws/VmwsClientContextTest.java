/*
 * Checks that credentials given with a domain and a backslash separator produce the username
 * CORP\jdoe, that is, the domain, the separator and the name joined.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Credentials held by a VMWS client context. */
class VmwsClientContextTest {

    @Test
    void loginNameCarriesTheGivenDomain() {
        VmwsClientContext context = new VmwsClientContext();
        context.setCredentials("jdoe", "secret", false, "CORP", "\\", true);

        assertEquals("CORP\\jdoe", context.getUsername());
    }
}
