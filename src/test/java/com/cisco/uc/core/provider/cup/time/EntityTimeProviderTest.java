/*
 * Checks that parseUTC reads a UTC time with fractional seconds. The expected milliseconds end in
 * 000 although the input carries .250, so the fraction is dropped.
 */
package com.cisco.uc.core.provider.cup.time;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EntityTimeProviderTest {

    @Test
    void readsUtcWithFractionalSeconds() {
        assertEquals(1767225601000L, new EntityTimeProvider().parseUTC("2026-01-01T00:00:01.250Z"));
    }
}
