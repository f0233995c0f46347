/*
 * Reads the Windows session's domain, logon server and user from environment variables and builds
 * name helpers on them. getActiveDirectoryFQDN joins the logon server with the DNS domain, and
 * hasCommonParentDomain compares the last labels of two names. resolveHostname waits a bounded
 * time for a DNSLookupThread that shares a one-count latch with it.
 */
package com.cisco.uc.core.common.utils;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public class DomainUtils {
    private static Log logger = LoggingMgr.getLogger(DomainUtils.class
            .getPackage().getName());

    public static String getActiveDirectoryHostname() {
        String activeDirectoryServerHostname = System.getenv("LOGONSERVER");
        // LOGONSERVER carries leading backslashes, so \\DC01 becomes DC01; an unset variable stays
        // null.
        activeDirectoryServerHostname = StringUtils.remove(activeDirectoryServerHostname, "\\");
        logger.debug("adServerHostname : " + activeDirectoryServerHostname);
        return activeDirectoryServerHostname;
    }

    public static String getDomain() {
        String domain = System.getenv("USERDNSDOMAIN");
        logger.debug("local domain : " + domain);
        return domain;
    }

    public static String getLoggedInUser() {
        String loggedInUser = System.getenv("USERNAME");
        logger.debug("logged in user: " + loggedInUser);
        return loggedInUser;
    }

    public static String getActiveDirectoryFQDN() {
        String domain = getDomain();
        String adHostname = getActiveDirectoryHostname();
        // With domain corp.example.com and server DC01 the result is DC01.corp.example.com; a
        // blank or unset domain returns the bare server name.
        if (StringUtils.isBlank(domain)) {
            return adHostname;
        }
        return adHostname + "." + domain;
    }

    public static boolean hasCommonParentDomain(String domainName1,
            String domainName2) {
        if (logger.isDebugEnabled()) {
            logger.debug("comparing domainName1=[" + domainName1
                    + "] and domainName2=[" + domainName2 + "]");
        }
        boolean result = false;
        if (StringUtils.isNotBlank(domainName1)
                && StringUtils.isNotBlank(domainName2)) {
            String labelSplitOfDomain1[] = domainName1.split("\\.");
            String labelSplitOfDomain2[] = domainName2.split("\\.");
            if (logger.isDebugEnabled()) {
                logger.debug("label split of domain1="
                        + Arrays.toString(labelSplitOfDomain1)
                        + " label split of domain2="
                        + Arrays.toString(labelSplitOfDomain2));
            }
            // Names with two or more labels must match in both of their last two labels, ignoring
            // case: a.corp.com and b.CORP.com match, but a.corp.com and b.other.com do not. If
            // either name has one label only, just the last labels are compared, so host matches
            // x.host. Blank input leaves the result false.
            if (labelSplitOfDomain1.length > 1
                    && labelSplitOfDomain2.length > 1) {
                result = StringUtils.equalsIgnoreCase(
                        labelSplitOfDomain1[labelSplitOfDomain1.length - 1],
                        labelSplitOfDomain2[labelSplitOfDomain2.length - 1])
                        && StringUtils
                                .equalsIgnoreCase(
                                        labelSplitOfDomain1[labelSplitOfDomain1.length - 2],
                                        labelSplitOfDomain2[labelSplitOfDomain2.length - 2]);
            } else {
                result = StringUtils.equalsIgnoreCase(
                        labelSplitOfDomain1[labelSplitOfDomain1.length - 1],
                        labelSplitOfDomain2[labelSplitOfDomain2.length - 1]);
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("result= " + result);
        }
        return result;
    }

    public static String resolveHostname(String host, long timeout,
            long retryInterval) {
        CountDownLatch latch = new CountDownLatch(1);
        DNSLookupThread getHostnameThread = new DNSLookupThread(host, timeout,
                latch, retryInterval);
        getHostnameThread.start();

        try {
            // Returns early when the lookup thread counts down the latch, otherwise after timeout
            // ms; the same timeout also bounds the thread's own retries.
            latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            logger.warn("Sleep Interrupted");
        }
        // Interrupting ends any pending retry sleep so the thread stops. The result read next is
        // the resolved name if the lookup finished, else the input host.
        getHostnameThread.interrupt();

        return getHostnameThread.getHostResult();
    }
}
