/*
 * Looks up contact records through native methods from a library loaded once in the static
 * initializer; if loading fails, the lookups skip the native call and return an empty list or
 * null. The public lookups are synchronized on the instance that getInstance hands out. URIs
 * starting with "ext:" go to the ext user lookup and all others go to the user name lookup. Each
 * native result passes through fillContactDataCore, which copies the logon name into the URI, and
 * is then wrapped in a list of zero or one element.
 */
package com.cisco.uc.core.librtx;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RTXTermination {

    /* Prefix marking a URI as an ext buddy */
    private static String RTX_EXT_BUDDY_PROTOCOL = "ext:";

    /**
     * Set only when the library loads; every native call is guarded by it, so a failed load gives
     * empty results rather than an UnsatisfiedLinkError at call time.
     */
    private static boolean _initialized = false;

    private static final Logger LOG = Logger.getLogger("RTXTermination");

    static {
        try {
            /* Load the native library; lookups stay disabled if it is unavailable */
            System.loadLibrary("librtx-native");
            _initialized = true;
        }

        catch (UnsatisfiedLinkError ex) {

            // The failure is logged only at debug level, with the library search path to help find
            // why it did not load.
            String libpath = System.getProperty("java.library.path");

            LOG.debug("libpath: \n\n" + libpath + "\n\n");

            LOG.debug("Problem loading library: " + "librtx-native");

        }

    }

    private native RTXContactDataCore getContactByUserName(String user);

    private native RTXContactDataCore getContactByExtUserName(String user);

    private native RTXContactDataCore getContactByPhoneNum(String number);

    private native RTXContactDataCore getMyContactDetail();

    private static native String getRTXPath();

    private static RTXTermination instance = null;

    /**
     * Creates the instance lazily; synchronized so two concurrent first calls cannot create two
     * instances.
     */
    public static synchronized RTXTermination getInstance() {
        if (instance == null) {
            instance = new RTXTermination();
        }
        return instance;
    }

    protected RTXTermination() {
    }

    /**
     * A null contact passes through unchanged, and an empty logon name leaves whatever URI the
     * native code set.
     */
    protected RTXContactDataCore fillContactDataCore(RTXContactDataCore contactor) {

        if (contactor != null && StringUtils.isNotEmpty(contactor.getUserLogonName())) {
            contactor.setUri(contactor.getUserLogonName());
        }

        return contactor;
    }

    /**
     * The list holds at most one contact and is empty when the lookup gave null.
     */
    public List<RTXContactDataCore> buildContactDataCoreList(RTXContactDataCore contactor) {
        LinkedList<RTXContactDataCore> contactors = new LinkedList<RTXContactDataCore>();
        contactor = fillContactDataCore(contactor);
        if (contactor != null) {
            contactors.add(contactor);
        }
        return contactors;
    }

    public synchronized List<RTXContactDataCore> getContactsThatMatchSearchString(String searchString,
            int upperLimit) {
        // upperLimit is not applied; the search is an exact user name lookup
        return getContactsByUserName(searchString);
    }

    public synchronized List<RTXContactDataCore> getContactsByPhoneNumber(String phoneNumber) {
        RTXContactDataCore contactor = null;
        if (phoneNumber != null) {
            if (_initialized) {
                contactor = getContactByPhoneNum(phoneNumber);
            }
        }
        return buildContactDataCoreList(contactor);
    }

    public synchronized List<RTXContactDataCore> getContactsByUserName(String userName) {
        RTXContactDataCore contactor = null;
        if (userName != null) {
            if (_initialized) {
                contactor = getContactByUserName(userName);
            }
        }
       
        return buildContactDataCoreList(contactor);
    }

    public synchronized List<RTXContactDataCore> getContactsByExtUserName(String extUserName) {
        RTXContactDataCore contactor = null;
        if (extUserName != null) {
            if (_initialized) {
                contactor = getContactByExtUserName(extUserName);
            }
        }
        return buildContactDataCoreList(contactor);
    }

    public synchronized List<RTXContactDataCore> getContactsByUri(String uri) {
        if (StringUtils.isNotEmpty(uri) && uri.startsWith(RTX_EXT_BUDDY_PROTOCOL)) {
            // Example: "ext:alice" gives substring(4) = "alice", where 4 is the prefix length. A
            // null, empty or unprefixed URI such as "bob" goes to the user name lookup, and a null
            // there yields an empty list.
            String extUsername = uri.substring(4, uri.length()); // remove "ext:"
            return getContactsByExtUserName(extUsername);
        } else {
            return getContactsByUserName(uri);
        }
    }

    public synchronized RTXContactDataCore getMyContactDetails() {
        // Returns null when the library did not load, because fillContactDataCore returns a null
        // input unchanged.
        RTXContactDataCore contactor = _initialized ? getMyContactDetail() : null;
        return fillContactDataCore(contactor);
    }
}
