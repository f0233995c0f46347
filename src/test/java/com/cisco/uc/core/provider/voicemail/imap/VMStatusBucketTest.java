/*
 * Checks the summary rule of VMStatusBucket: when an info status is added and then an error,
 * getAggregatedStatus must return that same error object.
 */
package com.cisco.uc.core.provider.voicemail.imap;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VMStatusBucketTest {

    private final VMStatusBucket bucket = VMStatusBucket.getInstance();

    @AfterEach
    void empty() {
        // getInstance may give every test the same bucket, so it is emptied after each test.
        bucket.removeAllStatus();
    }

    @Test
    void aServerErrorStaysTheSummaryAfterAnEarlierInfo() {
        VMStatus error = new VMStatus(VMStatus.CAT_SYSTEM, VMStatus.ST_SEV_ERROR, VMStatus.MSG_SERVER_UNAVAILABLE, null, null);
        bucket.add(new VMStatus(VMStatus.CAT_SYSTEM, VMStatus.ST_SEV_INFO, VMStatus.MSG_CONNECTED, null, null));
        bucket.add(error);

        assertSame(error, bucket.getAggregatedStatus());
    }
}
