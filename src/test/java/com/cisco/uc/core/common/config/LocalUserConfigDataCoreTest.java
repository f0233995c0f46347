/*
 * Checks that removeConfigTypeFromAllKeys strips the leading client prefix from every key,
 * including a key that is only the prefix.
 */
package com.cisco.uc.core.common.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class LocalUserConfigDataCoreTest {

    @Test
    void anEmptyClientKeyStaysAnEmptyKey() {
        LocalUserConfigDataCore data = new LocalUserConfigDataCore();
        data.setValue("Connect-", "x");
        data.setValue("Connect-colour", "blue");

        Properties keys = data.removeConfigTypeFromAllKeys();
        // The key that was only the prefix maps to the empty key.
        assertEquals("x", keys.getProperty(""));
        assertEquals("blue", keys.getProperty("colour"));
    }
}
