/*
 * Resolves one host name on a background thread, retrying until a lookup succeeds, the deadline
 * passes or the thread is interrupted. On success it replaces the stored input with the resolved
 * host name and counts down the shared latch, so a caller waiting on it can read getHostResult at
 * once. Otherwise that getter still returns the original input.
 */
package com.cisco.uc.core.common.utils;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang.math.RandomUtils;
import org.apache.commons.logging.Log;

class DNSLookupThread extends Thread {
    private static Log logger = LoggingMgr.getLogger(DomainUtils.class.getPackage().getName());
    private String result;
    private long maxTime;
    private CountDownLatch latch;
    private long retryInterval;

    public DNSLookupThread(String host, long maxTime, CountDownLatch latch,
            long retryInterval) {
        super("DNSLookupThread-" + RandomUtils.nextInt(100));
        this.result = host;
        // Stored as an absolute deadline: a 5000 ms budget started at time T stops retries once
        // the clock reaches T+5000.
        this.maxTime = maxTime + System.currentTimeMillis();
        this.retryInterval = retryInterval;
        this.latch = latch;
    }

    @Override
    public void run() {
        // The lookup runs before the deadline test, so even a zero budget gets one attempt; a
        // failed try sleeps retryInterval before the next.
        while (!DNSLookup() && maxTime - System.currentTimeMillis() > 0) {
            try {
                Thread.sleep(retryInterval);
            } catch (InterruptedException ie) {
                logger.info("DNSLookupThread interrupted exiting ");
                break;
            }
        }
    }

    private boolean DNSLookup() {
        InetAddress hostAddress = null;
        try {
            hostAddress = InetAddress.getByName(result);
            if (hostAddress == null) {
                return false;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("host input : " + result + " resolved hostname=["
                        + hostAddress.getHostName() + "] + hostIP=["
                        + hostAddress.getHostAddress() + "]");
            }
            result = hostAddress.getHostName();
            if (latch != null) {
                latch.countDown();
            }
            return true;

        } catch (UnknownHostException ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("unknown host for : " + result);
            }
            return false;
        }
    }

    public String getHostResult() {
        return this.result;
    }
}
