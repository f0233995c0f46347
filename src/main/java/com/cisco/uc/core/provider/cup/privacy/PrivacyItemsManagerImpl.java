/*
 * Keeps the logged-in user's XMPP privacy list in step with the provider's privacy model, in both
 * directions. Once started, a worker thread waits for an authenticated connection, registers this
 * object with Smack's privacy list manager, picks the active list, else the default list, else a
 * list it finds or creates itself, and records that list's name in ciscoListName. Server lists,
 * whether fetched or pushed through Smack callbacks, are sorted by order, classified against the
 * user's domain, turned into a PrivacyItemsListDataCore and handed to the provider's listeners.
 * setPrivacyList(PrivacyItemsListDataCore) rebuilds the whole list and sends it back. Until
 * ciscoListName is known, reads and writes are ignored.
 */
package com.cisco.uc.core.provider.cup.privacy;

import com.cisco.uc.core.common.exceptions.presence.PresenceServiceException;
import com.cisco.uc.core.common.presence.PrivacyItemsListDataCore;
import com.cisco.uc.core.common.presence.PrivacyItemsUpdatedListener;
import com.cisco.uc.core.provider.common.presence.ConnectionEventListener;
import com.cisco.uc.core.provider.cup.CupProvider;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;
import com.cisco.uc.core.provider.cup.connection.ConnectionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jivesoftware.smack.PrivacyList;
import org.jivesoftware.smack.PrivacyListListener;
import org.jivesoftware.smack.PrivacyListManager;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.PrivacyItem;

/**
 * Acts as a connection event listener, so that each new connection restarts list discovery, and as
 * a Smack privacy list listener, so that server changes reach the provider.
 */
public class PrivacyItemsManagerImpl implements
        PrivacyItemsManager,
        ConnectionEventListener, PrivacyListListener {
    /**
     * Name of the list that is looked up, or created, when the server reports neither an active
     * nor a default list.
     */
    private static final String CUP_PRIVACY_LIST_NAME = "cisco-default";

    private static final Logger logger = Logger.getLogger("CUPProvider");

    private ConnectionManager connectionManager;
    private CupProvider cupProvider;
    /**
     * Zero-length array used only as a monitor, so that connect and disconnect callbacks never
     * start or clear the worker field at the same time.
     */
    private Object[] privacyWorkerThreadLock = new Object[0];
    /**
     * The thread currently doing discovery, or null after a disconnect; only read and written
     * while holding privacyWorkerThreadLock.
     */
    private PrivacyListRetrievalWorkerThread privacyListRetrievalWorkerThread = null;
    /**
     * Name of the list this object reads and writes. It stays null until a worker has chosen a
     * list, and a blank value makes every update and callback return early.
     */
    private String ciscoListName = null;

    public PrivacyItemsManagerImpl(CupProvider cupProvider, ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
        this.cupProvider = cupProvider;

        logger.debug("Entered PrivacyItemsManagerImpl ctor.");

        if (this.connectionManager == null) {
            logger.error("PrivacyItemsManagerImpl passed null value for connectionManager.");
        }
        if (this.cupProvider == null) {
            logger.error("PrivacyItemsManagerImpl passed null value for cupProvider.");
        }
    }

    /**
     * Must be called once the object is built; registering comes before the immediate call, so
     * that a connection made later also restarts retrieval. With a null provider nothing starts.
     */
    public void startPrivacyListRetrieval() {
        if (this.cupProvider != null) {
            this.cupProvider.addConnectionEventListener(this);
            // Called directly because the connection may already be up, in which case no connected
            // event would arrive.
            this.onConnectionConnected();
        }
    }

    /**
     * Returns null, after logging, when there is no connection manager, no current connection, or
     * Smack returns no manager; every caller checks for null.
     */
    private PrivacyListManager getPrivacyListManager() {
        if (this.connectionManager == null) {
            logger.error("this.connectionManger is null.");
            return null;
        }
        if (this.connectionManager.getConnection() == null) {
            logger.error("this.connectionMangergetConnection() is null.");
            return null;
        }

        final PrivacyListManager privacyManager = PrivacyListManager
                .getInstanceFor(this.connectionManager.getConnection());
        if (privacyManager == null) {
            logger.error("PrivacyListManager.getInstanceFor() returned null value.");
        }
        return privacyManager;
    }

    /**
     * Runs list discovery off the caller's thread, because it may sleep for a long time waiting
     * for authentication and then makes blocking server calls.
     */
    class PrivacyListRetrievalWorkerThread extends Thread {
        /**
         * Delay in milliseconds between checks for an authenticated connection.
         */
        private static final int PRIVACY_LIST_SLEEP_TIME = 3000;

        @Override
        public void run() {
            logger.debug("PrivacyListRetrivalWorkerThread started.");

            // A false result means no connection manager or an interrupt, so the thread just ends
            // without touching ciscoListName.
            if (!this.waitUntilConnectedToCUP()) {
                return;
            }

            logger.debug("Connection to CUP succeeded, proceeding to get privacy list.");

            final PrivacyListManager privacyManager = getPrivacyListManager();
            if (privacyManager == null) {
                logger.error("PrivacyListRetrivalWorkerThread exiting as privacyManager is null.");
                return;
            }

            // Registered before the list is read, so that later changes pushed by Smack reach
            // setPrivacyList(String, List) and updatedPrivacyList.
            privacyManager.addListener(PrivacyItemsManagerImpl.this);

            // Each of the three lookups swallows its own failure and returns null, so the
            // fallbacks run in order: active, then default, then the named list.
            PrivacyList listToUse = getActiveList(privacyManager);

            if (listToUse == null) {
                // all is not lost, we can try get the default list
                listToUse = getDefaultList(privacyManager);

                if (listToUse == null) {
                    // all is not lost, we can try to use an existing Cisco
                    // list
                    // also check to see it there is a list called
                    // "cisco-default" setup, if not create and set as
                    // default
                    // and active
                    listToUse = getExistingOrCreateNewCiscoList(privacyManager);
                }
            }

            if (listToUse != null) {
                // The list's toString() text becomes the name that callbacks compare against and
                // that setPrivacyList writes to; if no list was found it stays as it was.
                ciscoListName = listToUse.toString();
                processPrivacyList(listToUse);
            }
        }

        /**
         * Returns true only once the connection reports it is authenticated, not merely connected.
         * A null connection or any exception counts as not ready and is retried after the sleep.
         */
        private boolean waitUntilConnectedToCUP() {
            if (connectionManager == null) {
                logger.warn("ConnectionManager is null, cannot get privacy list.");
                return false;
            }

            // Loops without a limit; the only ways out are authentication, a null connection
            // manager at entry, or an interrupt.
            while (true) {
                final XMPPConnection xmppConnection = connectionManager.getConnection();
                try {
                    if (xmppConnection == null) {
                        logger.warn("ConnectionManager.getConnection() is null, "
                                + "cannot get privacy list.");
                    } else {
                        logger.debug("isConnected:" + xmppConnection.isAuthenticated());
                        if (xmppConnection.isAuthenticated()) {
                            return true;
                        }
                    }
                    logger.debug("Not yet connected to Server, PrivacyListRetrivalWorkerThread will try again in "
                            + PRIVACY_LIST_SLEEP_TIME + " ms");
                } catch (Exception e) {
                    logger.warn("Exception occurred in PrivacyItems Retrieval thread: ", e);
                }
                try {
                    Thread.sleep(PRIVACY_LIST_SLEEP_TIME);
                } catch (InterruptedException e) {
                    logger.warn("PrivacyListRetrivalWorkerThread was interrupted, stopped trying to get initial privacy list : ");
                    return false;
                }
            }
        }
    }

    /**
     * Any failure, not only XMPPException, is logged and turned into null so the caller can move
     * on to the next fallback.
     */
    private PrivacyList getDefaultList(PrivacyListManager privacyManager) {
        PrivacyList defaultList = null;
        try {
            logger.debug("Calling privacyManager.getDefaultList().");

            defaultList = privacyManager.getDefaultList();
        } catch (Exception e) {
            logger.warn("Failed to get default privacy list.");
        }
        return defaultList;
    }

    private PrivacyList getActiveList(PrivacyListManager privacyManager) {
        PrivacyList activeList = null;
        try {
            logger.debug("Calling privacyManager.getActiveList().");
            activeList = privacyManager.getActiveList();
        } catch (Exception e) {
            logger.warn("Failed to get active privacy list.");
        }
        return activeList;
    }

    /**
     * Fetches the named list, and only when that fetch throws XMPPException does it create the
     * list. A fetch that returns without throwing is used as it is.
     */
    private PrivacyList getExistingOrCreateNewCiscoList(PrivacyListManager privacyManager) {

        PrivacyList privacyList = null;
        try {
            logger.debug("Checking to see if there's a list called \"" + CUP_PRIVACY_LIST_NAME
                    + "\" already created.");
            logger.debug("Calling privacyManager.getPrivacyList(\"" + CUP_PRIVACY_LIST_NAME
                    + "\").");

            privacyList = privacyManager.getPrivacyList(CUP_PRIVACY_LIST_NAME);
        } catch (final XMPPException e) {
            logger.warn("A list called \"" + CUP_PRIVACY_LIST_NAME + "\" does NOT exist.");
            privacyList = this.createNewDefaultActivePrivacyList(privacyManager);
        }
        return privacyList;
    }

    /**
     * Builds three rules: subscription "to" at order 1, subscription "both" at order 2, and a rule
     * with no type at order 99999, all allowing. After creating the list it re-reads it from the
     * server. Only when that works does it try to make the list default and then active, each
     * failure just logged.
     */
    private PrivacyList createNewDefaultActivePrivacyList(PrivacyListManager privacyManager) {

        PrivacyList privacyList = null;
        PrivacyItem[] items = {
                new PrivacyItem("subscription", true, 1),
                new PrivacyItem("subscription", true, 2),
                // Default rule: allow everything else
                new PrivacyItem(null, true, 99999)
        };
        // The values are set after construction; items[0] and items[1] are the two subscription
        // rules, and the typeless default rule keeps no value.
        items[0].setValue("to");
        items[1].setValue("both");
        try {
            logger.debug("Attempting to create a new list called \"" + CUP_PRIVACY_LIST_NAME
                    + "\".");
            logger.debug("Calling privacyManager.createPrivacyList(\"" + CUP_PRIVACY_LIST_NAME
                    + "\").");
            privacyManager.createPrivacyList(CUP_PRIVACY_LIST_NAME, Arrays.asList(items));
            logger.debug("Calling privacyManager.getPrivacyList(\"" + CUP_PRIVACY_LIST_NAME
                    + "\").");
            privacyList = privacyManager.getPrivacyList(CUP_PRIVACY_LIST_NAME);
        } catch (Exception e) {
            logger.warn("Failed to create new list called \"" + CUP_PRIVACY_LIST_NAME + "\""
                    + " with rules: " + items);
        }

        if (privacyList != null) {
            logger.debug("Created new list called " + CUP_PRIVACY_LIST_NAME);

            // Make it the default list
            try {

                logger.debug("Attempting to make it the default list. If this fails it doesn't really matter.");
                logger.debug("Calling privacyManager.setDefaultListName(\"" + CUP_PRIVACY_LIST_NAME + "\").");
                privacyManager.setDefaultListName(CUP_PRIVACY_LIST_NAME);
                logger.debug(CUP_PRIVACY_LIST_NAME + " is now the default list.");
            } catch (XMPPException e) {
                logger.debug("Failed to make " + CUP_PRIVACY_LIST_NAME + " the default list. Not a problem will carry on anyway.");
            }

            // Make it the active list
            try {
                logger.debug("Attempting to make it the active list.");
                logger.debug("Calling privacyManager.setActiveListName(\"" + CUP_PRIVACY_LIST_NAME + "\").");

                privacyManager.setActiveListName(CUP_PRIVACY_LIST_NAME);
                logger.debug(CUP_PRIVACY_LIST_NAME + " is now the active list.");
            } catch (XMPPException e) {
                logger.debug("Failed to make " + CUP_PRIVACY_LIST_NAME + " the active list. Not a problem will carry on anyway.");
            }
        } else {
            logger.warn("Failed to create new list called \"" + CUP_PRIVACY_LIST_NAME + "\""
                    + " with rules: " + items);
        }
        return privacyList;
    }

    /**
     * Always starts a fresh worker; an older one that is still alive gets an interrupt so that, if
     * it is sleeping, it stops waiting for the previous connection.
     */
    public void onConnectionConnected() {
        synchronized (privacyWorkerThreadLock) {
            if (this.privacyListRetrievalWorkerThread != null
                    && this.privacyListRetrievalWorkerThread.isAlive()) {
                logger.debug("Stopping existing PrivacyListRetrivalWorkerThread.");
                this.privacyListRetrievalWorkerThread.interrupt();
            }
            logger.debug("Creating PrivacyListRetrivalWorkerThread.");
            this.privacyListRetrievalWorkerThread = new PrivacyListRetrievalWorkerThread();
            this.privacyListRetrievalWorkerThread.start();
        }
    }

    private void processPrivacyList(PrivacyList userPrivacyList) {

        logger.debug("Processing privacyList : " + userPrivacyList.toString());

        prettyPrintPrivacyList(userPrivacyList.toString(), userPrivacyList.getItems());
        processPrivacyItemList(userPrivacyList.getItems());
    }

    /**
     * Returns without notifying anyone when the item list is null or the user's domain is blank,
     * because classification needs the domain to tell own-company entries from others.
     */
    private void processPrivacyItemList(List<PrivacyItem> items) {
        if (items == null) {
            logger.error("Call to PrivacyList.getItems() returned null");
            return;
        }

        String userServerName = cupProvider.getLoggedInUserDomain();
        if (StringUtils.isBlank(userServerName)) {
            return;
        }

        final PrivacyItemsListDataCore privacyItemsListDataCore = createPrivacyItemsDataCoreFromXMPPPrivacyItemsList(items, userServerName);

        if (privacyItemsListDataCore != null) {
            this.onPrivacyListUpdated(privacyItemsListDataCore);
        }
    }

    /**
     * Sends the same data object to every listener registered on the provider; each call is
     * wrapped so that one listener throwing does not stop the rest from being told.
     */
    public void onPrivacyListUpdated(final PrivacyItemsListDataCore privacyItemsListDataCore) {
        for (final PrivacyItemsUpdatedListener listener : this.cupProvider
                .getPrivacyItemsUpdatedListeners()) {
            try {
                listener.onPrivacyListUpdated(privacyItemsListDataCore);
            } catch (final Exception e) {
                logger.error("listener threw an unexpected exception.", e);
            }
        }
    }

    /**
     * Does nothing unless debug logging is on; a null entry is logged as an error but is not
     * removed here.
     */
    private void prettyPrintPrivacyList(String listName, List<PrivacyItem> privacyItems) {
        if (logger.isDebugEnabled()) {
            for (PrivacyItem privacyItem : privacyItems) {
                if (privacyItem != null) {
                    logger.debug(privacyItem.toXML());
                } else {
                    logger.error("PrivacyList retrieved from CUP contained null entry.");
                }
            }
        }
    }

    static PrivacyItemsListDataCore createPrivacyItemsDataCoreFromXMPPPrivacyItemsList(
            List<PrivacyItem> privacyItems, String userDomain) {
        Set<JID> allowedUsers = new LinkedHashSet<JID>();
        Set<JID> blockedUsers = new LinkedHashSet<JID>();
        Set<JID> allowedDomains = new LinkedHashSet<JID>();
        Set<JID> blockedDomains = new LinkedHashSet<JID>();

        List<PrivacyItem> sortedPrivacyItems = new ArrayList<PrivacyItem>(privacyItems);
        // Compares with less-than and greater-than instead of subtracting, so very large or
        // negative order values cannot overflow the result.
        Collections.sort(sortedPrivacyItems, new Comparator<PrivacyItem>() {
            public int compare(PrivacyItem o1, PrivacyItem o2) {
                return o1.getOrder() < o2.getOrder() ? -1
                        : o1.getOrder() > o2.getOrder() ? 1 : 0;
            }
        });

        PrivacyItemsListDataCore privacyItemsListDataCore = new PrivacyItemsListDataCore();

        boolean listContainedLocalDomainJID = false;
        for (PrivacyItem privacyItem : sortedPrivacyItems) {
            PrivacyItemClassification classification = determinePrivacyItemClassification(
                    privacyItem, userDomain);
            // Null means the item is skipped: a null entry, a group rule, or a value that does not
            // parse into a JID with a domain.
            if (classification == null) {
                continue;
            }
            switch (classification) {
                case INTERNAL_USER:
                case FEDERATED_USER:
                    // Internal and federated users share one pair of sets; only the bare address
                    // is kept, so a value with a resource counts as the same user.
                    addToAppropriateListHelper(allowedUsers, blockedUsers,
                            JID.getBareAddressJID(JID.create(privacyItem.getValue())),
                            privacyItem.isAllow());
                    break;
                case LOCAL_DOMAIN:
                    listContainedLocalDomainJID = true;
                    // If the user's own domain appears more than once, the last one in order wins.
                    privacyItemsListDataCore.setCompanyAllowed(privacyItem.isAllow());
                    break;
                case DOMAIN:
                    addToAppropriateListHelper(allowedDomains, blockedDomains,
                            JID.getBareAddressJID(JID.create(privacyItem.getValue())),
                            privacyItem.isAllow());
                    break;
                // Any subscription rule turns this flag on, whether it allows or denies.
                case SUBSCRIPTION:
                    privacyItemsListDataCore.setAllContactsAllowedByDefault(true);
                    break;
                case DEFAULT_RULE:
                    privacyItemsListDataCore.setOthersAllowed(privacyItem.isAllow());
                default:
                    break;
            }
        }
        // Runs after the loop, so the typeless default rule, if any, has already set the others
        // flag that is copied here.
        if (!listContainedLocalDomainJID) {
            /* Local domain was not in the list so we take other users setting */
            privacyItemsListDataCore.setCompanyAllowed(privacyItemsListDataCore.areAllOthersAllowed());
        }
        // Each JID set is turned into URIs and rewrapped in a LinkedHashSet, which keeps the
        // sorted order and drops duplicate URIs.
        privacyItemsListDataCore.addUserURIsToPrivacyList(
                new LinkedHashSet<>(JIDAdapter.JIDsToURIs(allowedUsers)), true);
        privacyItemsListDataCore.addUserURIsToPrivacyList(
                new LinkedHashSet<>(JIDAdapter.JIDsToURIs(blockedUsers)), false);
        privacyItemsListDataCore.addDomainJIDsToPrivacyList(
                new LinkedHashSet<>(JIDAdapter.JIDsToURIs(allowedDomains)), true);
        privacyItemsListDataCore.addDomainJIDsToPrivacyList(
                new LinkedHashSet<>(JIDAdapter.JIDsToURIs(blockedDomains)), false);

        return privacyItemsListDataCore;
    }

    /**
     * Keeps a JID in at most one of the two sets by removing it from the opposite set first. A
     * null JID is ignored. Re-adding to the same set keeps its first position.
     */
    private static void addToAppropriateListHelper(Set<JID> allowedSet, Set<JID> blockedSet,
            JID jid, boolean allow) {
        if (jid != null) {
            if (allow) {
                blockedSet.remove(jid);
                allowedSet.add(jid);
            } else {
                allowedSet.remove(jid);
                blockedSet.add(jid);
            }
        }
    }

    private enum PrivacyItemClassification {
        INTERNAL_USER,
        SUBSCRIPTION,
        FEDERATED_USER,
        LOCAL_DOMAIN,
        DOMAIN,
        DEFAULT_RULE
    }

    /**
     * A null item or a group rule gives null. A rule with no type is the default rule, and a
     * subscription rule is classified by type alone. Any other rule must carry a value that parses
     * to a JID, which is reduced to its bare address and classified by domain.
     */
    private static PrivacyItemClassification determinePrivacyItemClassification(
            PrivacyItem privacyItem, String userDomain) {

        if (privacyItem == null) {
            logger.error("Passed null value for PrivacyItem");
            return null;
        }

        PrivacyItem.Type type = privacyItem.getType();

        /*
         * An item without a type is treated as the "default rule".
         */

        if (null == type) {
            return PrivacyItemClassification.DEFAULT_RULE;
        }

        if (type.equals(PrivacyItem.Type.subscription)) {
            return PrivacyItemClassification.SUBSCRIPTION;
        } else if (type.equals(PrivacyItem.Type.group)) {
            logger.warn("We currently do not support a \"group\" type PrivacyItem.");
            return null;
        }

        // Only reached for rules that are neither typeless, subscription nor group.
        JID jid = JID.create(privacyItem.getValue());

        if (jid == null || StringUtils.isBlank(jid.toString())) {
            logger.error("Non-default PrivacyItem unexpectedly have no value (jid) associated with it.");
            return null;
        }

        JID bareJID = JID.getBareAddressJID(jid);
        return determinePrivacyItemClassification(bareJID, userDomain);
    }

    private static PrivacyItemClassification determinePrivacyItemClassification(JID bareJID,
            String userDomain) {

        if (bareJID == null || StringUtils.isBlank(bareJID.toString())) {
            logger.error("JID is malformed : \"" + bareJID + "\", cannot process PrivacyList.");
            return null;
        }

        String hostName = bareJID.getEscapedServer();
        String userName = bareJID.getEscapedName();

        // A JID with a name but no server cannot be placed in either domain group, so it is
        // skipped.
        if (StringUtils.isBlank(hostName)) {
            logger.error("jid is missing domain portion : \"" + bareJID + "\"");
            return null;
        }

        if (hostName.equals(userDomain)) {
            // On same domain
            if (StringUtils.isBlank(userName)) {
                return PrivacyItemClassification.LOCAL_DOMAIN;
            } else {
                return PrivacyItemClassification.INTERNAL_USER;
            }
        } else {
            // Not in the same domain
            if (StringUtils.isBlank(userName)) {
                return PrivacyItemClassification.DOMAIN;
            } else {
                return PrivacyItemClassification.FEDERATED_USER;
            }
        }
    }

    @Override
    public void reconnectingIn(int seconds) {
        // Nothing to do while reconnecting
    }

    /**
     * Stops any waiting worker and drops the reference. ciscoListName is left as it was, and the
     * next connected event starts a new worker that may set it again.
     */
    @Override
    public void onConnectionDisconnected(DisconnectReason reason) {
        logger.debug("onConnectionDisconnected() called, with reason: " + reason);

        synchronized (this.privacyWorkerThreadLock) {
            if (this.privacyListRetrievalWorkerThread != null) {
                this.privacyListRetrievalWorkerThread.interrupt();
                this.privacyListRetrievalWorkerThread = null;
            }
        }
    }

    public void notifyConnectionAvailable() {
        // Do nothing
    }

    /**
     * Replaces the whole list named ciscoListName. Entries get orders 1, 2, 3 and so on in list
     * order, subscription items kept from the current list follow them, an optional company item
     * gets 99998, and the default rule gets 99999. It returns
     * silently on null input or before the list name is known. It throws PresenceServiceException
     * when no manager is available or the update fails.
     */
    public void setPrivacyList(PrivacyItemsListDataCore privacyItemsDataCore) throws PresenceServiceException {
        if (privacyItemsDataCore == null) {
            logger.error("setPrivacyList passed null value for privacyItemsDataCore");
            return;
        }

        if (StringUtils.isBlank(this.ciscoListName)) {
            logger.error("Attempting to setPrivacyList before we have determined the name of the default privacy list. Ignoring set request.");
            return;
        }

        logger.debug("setPrivacyList() called with " + privacyItemsDataCore.getPrivacyEntries().size() + " entries, " +
                "areCompanyUsersAllowed=" + privacyItemsDataCore.areCompanyUsersAllowed() +
                ", areOtherUsersAllowed=" + privacyItemsDataCore.areAllOthersAllowed());

        List<PrivacyItemsListDataCore.PrivacyListEntryDataCore> entries =
                privacyItemsDataCore.getPrivacyListEntriesAsList();
        // Capacity covers the entries plus one rule; the list still grows as needed for
        // subscription, company and default rules.
        List<PrivacyItem> newPrivacyList = new ArrayList<PrivacyItem>(entries.size() + 1);

        // User entries get orders 1, 2, 3 and so on in list order, ahead of every other rule;
        // order keeps counting through the copied subscription rules.
        int order = 1;
        for (PrivacyItemsListDataCore.PrivacyListEntryDataCore entry : entries) {
            PrivacyItem newItem = PrivacyItemsManagerImpl.addNewPrivacyItemToPrivacyList(entry.isAllowed(),
                            order++, newPrivacyList, false /* non-default rule */);
            // The entry URI is stored as a JID string in the rule's value.
            newItem.setValue(JIDAdapter.URIToJID(entry.getUri()).toString());
            logger.debug("Added privacy list entry to privacy list: " + newItem);
        }

        // Keep the subscription rules of the current list, placed after the user entries.
        PrivacyListManager currentManager = this.getPrivacyListManager();
        if (currentManager != null) {
            try {
                // Reads the list from the server and keeps only its subscription rules, along with
                // their four filter flags. If the read throws XMPPException the new list is sent
                // without them.
                for (PrivacyItem item : currentManager.getPrivacyList(ciscoListName).getItems()) {
                    if (item != null && PrivacyItem.Type.subscription.equals(item.getType())) {
                        PrivacyItem newItem = new PrivacyItem("subscription", item.isAllow(), order++);
                        newItem.setValue(item.getValue());
                        newItem.setFilterIQ(item.isFilterIQ());
                        newItem.setFilterMessage(item.isFilterMessage());
                        newItem.setFilterPresence_in(item.isFilterPresence_in());
                        newItem.setFilterPresence_out(item.isFilterPresence_out());
                        newPrivacyList.add(newItem);
                    }
                }
            } catch (XMPPException e) {
                logger.warn("Failed to read subscription rules of list " + ciscoListName, e);
            }
        }

        // A company rule is needed only when it differs from the default rule. Example: company
        // allowed and others denied gives a domain rule allowing at 99998 before a default deny at
        // 99999. When both match, the default rule alone covers the company.
        if (privacyItemsDataCore.areCompanyUsersAllowed() != privacyItemsDataCore.areAllOthersAllowed()) {
            String localDomain = this.cupProvider.getLoggedInUserDomain();
            if (StringUtils.isNotBlank(localDomain)) {
                PrivacyItem newItem = PrivacyItemsManagerImpl.addNewPrivacyItemToPrivacyList(
                        privacyItemsDataCore.areCompanyUsersAllowed(), 99998, newPrivacyList,
                                false /* non-default rule */);
                newItem.setValue(localDomain);
            } else {
                logger.error("Unable to add company rule to privacy list as cupProvider.getLoggedInUserDomain() returned blank string.");
            }
        }

        // Now add default rule
        PrivacyItemsManagerImpl.addNewPrivacyItemToPrivacyList(
                privacyItemsDataCore.areAllOthersAllowed(), 99999, newPrivacyList,
                        true /* default rule */);

        // The manager is looked up again here, and a null manager turns into a
        // PresenceServiceException rather than a silent return.
        PrivacyListManager privacyManager = this.getPrivacyListManager();
        if (privacyManager != null) {
            try {
                logger.debug("Calling PrivacyListManager.updatePrivacyList()");
                // Replaces the whole server list in one request with the rules built above;
                // nothing is merged on the server side.
                privacyManager.updatePrivacyList(ciscoListName, newPrivacyList);
            } catch (XMPPException e) {
                logger.error("Failed to setPrivacyList for list " + ciscoListName);
                PresenceServiceException e1 = new PresenceServiceException(
                        PresenceServiceException.PresenceErrorCode.PrivacyListFailedSetWithXMPPException,
                        "Failed to setPrivacyList for list " + ciscoListName);
                // The XMPPException is attached as the cause, so the original failure stays
                // visible to whoever catches this exception.
                e1.initCause(e);
                throw e1;
            }
        } else {
            logger.error("getPrivacyListManager() returned null ");
            throw new PresenceServiceException(PresenceServiceException.PresenceErrorCode.PrivacyListUnableToAccessPrivacyManager,
                    "getPrivacyListManager() returned null ");
        }
    }

    /**
     * Adds a "jid" rule, or a rule with no type when isDefaultRule is true, and returns it so the
     * caller can set its value. For a deny rule it turns on the message, IQ and outgoing presence
     * filters, and for an allow rule it turns them off. The incoming presence filter is not set
     * here.
     */
    static PrivacyItem addNewPrivacyItemToPrivacyList(boolean isAllowed, int order, List<PrivacyItem> privacyList, boolean isDefaultRule) {
        PrivacyItem newItem = new PrivacyItem(isDefaultRule ? null : "jid", isAllowed, order);
        newItem.setFilterMessage(!isAllowed);
        newItem.setFilterIQ(!isAllowed);
        newItem.setFilterPresence_out(!isAllowed);
        privacyList.add(newItem);
        return newItem;
    }

    /**
     * Smack callback carrying a list's full contents. It is ignored for a blank name, null items,
     * before our list name is known, or for any other list; otherwise the items are handled the
     * same way as at startup.
     */
    public void setPrivacyList(String listName, List<PrivacyItem> listItem) {

        if (StringUtils.isBlank(listName)) {
            logger.error("Returning from listener method as passed null or empty value for listName.");
            return;
        }

        if (listItem == null) {
            logger.error("Passed a null value for listItem, for list: \"" + listName + "\"");
            return;
        }

        if (StringUtils.isBlank(ciscoListName)) {
            logger.error("Sent update about PrivacyList change to list named: \""
                    + listName
                    + "\" before we have determined what our list name is. Ignoring this update.");
            return;
        }

        logger.debug("Smack callback: PrivacyList: \"" + listName + "\" contains " +
                listItem.size() + " items.");

        if (!listName.equals(this.ciscoListName)) {
            logger.debug("Passed details of a change to a list we are are not interested in : \""
                    + listName + "\"");
            return;
        }
        prettyPrintPrivacyList(this.ciscoListName, listItem);
        processPrivacyItemList(listItem);
    }

    /**
     * Smack callback that names a changed list without its contents, so our list is fetched again
     * from the server and processed. Every failure is logged and the method returns without
     * notifying listeners.
     */
    public void updatedPrivacyList(String listName) {
        if (StringUtils.isBlank(listName)) {
            logger.error("Returning from listener method as passed null or empty value for listName.");
            return;
        }

        if (StringUtils.isBlank(ciscoListName)) {
            logger.error("Sent update about PrivacyList change to list named: \""
                    + listName + "\" before we have determined what the default list name is. Ignoring update.");
            return;
        }

        if (!listName.equals(this.ciscoListName)) {
            logger.debug("Passed details of a change to a list we are are not interested in : \"" + listName + "\"");
            return;
        }

        PrivacyListManager privacyManager = getPrivacyListManager();
        if (privacyManager == null) {
            logger.error("Returning early from listener method as privacyManager is null.");
            return;
        }

        try {
            final PrivacyList userPrivacyList = privacyManager.getPrivacyList(listName);
            this.processPrivacyList(userPrivacyList);
        } catch (final XMPPException e) {
            logger.error(
                    "Unexpected XMPPException returned by call to getPrivacyList() in PrivacyListListener.updatedPrivacyList().",
                    e);
        }
    }
}
