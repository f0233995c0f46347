/*
 * Connects a Smack XMPP connection's roster and presence traffic to the core contact and presence
 * model. The constructor registers the packet extension parsers and builds the caps manager, the
 * ad hoc presence manager, the local presence store and the other-client watcher. Once a
 * connection exists, registerPacketFilters must run: it sets manual subscription mode, chooses the
 * CUP or plain XMPP presence change handler, and routes self-presence packets into
 * presenceChanged. Outbound calls build Presence or roster packets and send them on the current
 * connection. Roster callbacks turn Smack entries into ContactDataCore objects for the provider's
 * contact listeners.
 */
package com.cisco.uc.core.provider.cup.roster;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.FailedToConnectCoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.contact.AddContactToGroupsException;
import com.cisco.uc.core.common.exceptions.contact.AddGroupException;
import com.cisco.uc.core.common.exceptions.contact.ContactNotPartOfGroupException;
import com.cisco.uc.core.common.exceptions.contact.GroupNotFoundException;
import com.cisco.uc.core.common.exceptions.contact.RemoveContactFromGroupException;
import com.cisco.uc.core.common.exceptions.presence.SetPresenceException;
import com.cisco.uc.core.common.presence.EntityCaps;
import com.cisco.uc.core.common.presence.EntityCapsUpdatedListener;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.provider.common.presence.ContactEventListener;
import com.cisco.uc.core.provider.cup.CupProviderImpl;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;
import com.cisco.uc.core.provider.cup.connection.ConnectionManagerImpl;
import com.cisco.uc.core.provider.cup.entitycapabilities.CapsUpdateListener;
import com.cisco.uc.core.provider.cup.entitycapabilities.EntityCapsExtensionProvider;
import com.cisco.uc.core.provider.cup.entitycapabilities.EntityCapsManager;
import com.cisco.uc.core.provider.cup.entitycapabilities.EntityCapsManagerImpl;
import com.cisco.uc.core.provider.cup.presence.ManualSetPIDFExtension;
import com.cisco.uc.core.provider.cup.presence.PIDFExtensionProvider;
import com.cisco.uc.core.provider.cup.presence.adhoc.AdhocPresenceManager;
import com.cisco.uc.core.provider.cup.presence.adhoc.AdhocPresenceManagerImpl;
import com.cisco.uc.core.provider.cup.presence.webex.CustomStatus;
import com.cisco.uc.core.provider.cup.presence.webex.CustomStatusPacketExtension;
import com.cisco.uc.core.provider.cup.presence.webex.CustomStatusPacketExtensionProvider;
import com.cisco.uc.core.provider.cup.utils.XMPPEscape;
import com.cisco.uc.core.provider.cup.utils.XMPPUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.FromContainsFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.provider.PEPProvider;

/**
 * Implements the roster and caps listener interfaces itself, so Smack roster callbacks and caps
 * updates arrive on the methods below. The only static state is the logger.
 */
public class RosterManagerImpl implements RosterManager, RosterListener, CapsUpdateListener
{
    private static final Logger logger = Logger.getLogger("CUPProvider");

    private CupProviderImpl          cupProvider             = null;
    private ConnectionManagerImpl    connectionManager       = null;
    private EntityCapsManager        entityCapsManager       = null;
    private AdhocPresenceManager     adhocPresenceManager    = null;
    /**
     * Holds the shared self-presence state: core presence, the last raw self presence packet, the
     * status saved across idle, and the first-self-presence flag. Both handler types are given
     * this same instance.
     */
    private LocalPresenceStore       localPresenceStore      = null;
    /**
     * Capabilities attached to every contact built by makeContactDataCore. It holds only P2PIM,
     * and the same set instance is passed to each contact's addResource.
     */
    private Set<EntityCaps>          defaultCaps;
    /**
     * Chooses CUP handling (PIDF presence directed at the user's composed resource) or plain XMPP
     * handling (undirected presence with priority 10). It is false until registerPacketFilters or
     * setCupDeployment assigns it.
     */
    private boolean                  isCupDeployment;
    private PresenceChangeHandler    presenceChangeHandler   = null;
    /**
     * Given only to the CUP handler, and cleared in disconnected.
     */
    private OtherClientWatcher       otherClientWatcher      = null;

    /**
     * Zero-length array used only as a monitor, so checking, interrupting and replacing the worker
     * in updateMyPresence happen as one step.
     */
    private Object[] updatePresenceWorkerThreadLock = new Object[0];
    /**
     * Most recently started reconnect worker. A new updateMyPresence call interrupts it if it is
     * still alive.
     */
    private UpdateAfterReconnectWorkerThread updatePresenceWorkerThread = null;

    public RosterManagerImpl(CupProviderImpl cupProvider, ConnectionManagerImpl connectionManager)
    {
        defaultCaps = new HashSet<EntityCaps>();
        defaultCaps.add(EntityCaps.P2PIM);

        this.cupProvider = cupProvider;
        this.connectionManager = connectionManager;

        // The caps manager receives this object as its listener, so its updates reach
        // onCapsUpdated. The ad hoc manager is built second because it takes the caps manager.
        entityCapsManager = new EntityCapsManagerImpl(this);
        adhocPresenceManager = new AdhocPresenceManagerImpl(this, entityCapsManager);

        otherClientWatcher = new OtherClientWatcher(this.connectionManager, this.cupProvider);
        localPresenceStore = new LocalPresenceStore();

        // Runs on every construction, so the parsers are registered globally before any connection
        // delivers packets.
        registerExtensionProviders();
    }

    /**
     * Maps an element name and namespace to a parser, so incoming presence carries typed PIDF,
     * caps, pubsub event and custom status extensions that later code reads with getExtension.
     */
    private void registerExtensionProviders()
    {
        //register presence extensions
        PIDFExtensionProvider pidfProvider = new PIDFExtensionProvider();
        ProviderManager.getInstance().addExtensionProvider("presence", "urn:ietf:params:xml:ns:pidf", pidfProvider);

        // Register the caps namespace against the caps extension provider.
        EntityCapsExtensionProvider entityCapsProvider = new EntityCapsExtensionProvider();
        ProviderManager.getInstance().addExtensionProvider("c", "http://jabber.org/protocol/caps", entityCapsProvider);

        // The namespace for the "PubSub Event" extension.
        PEPProvider pepProvider = new PEPProvider();
        ProviderManager.getInstance().addExtensionProvider("event", "http://jabber.org/protocol/pubsub#event", pepProvider);

        //register customstatus extensions
        CustomStatusPacketExtensionProvider customStatusProvider = new CustomStatusPacketExtensionProvider();
        // This registration lets addOnThePhonePresenceInfoToPacketIfNonCup and setOnThePhone cast
        // the found extension to CustomStatusPacketExtension.
        ProviderManager.getInstance().addExtensionProvider("x", "http://webex.com/connect/customstatus", customStatusProvider);
    }

    /**
     * Needs an established connection with a known user, because it reads connection.getUser() and
     * the roster. It must run before presenceChanged or disconnected are called, because both use
     * the handler created here without a null check.
     */
    public void registerPacketFilters()
    {
        XMPPConnection connection = getConnection();

        //Enable manual subscription management
        getRoster().setSubscriptionMode(Roster.SubscriptionMode.manual);

        // The flag is assigned before setupPresenceChangeHandler reads it, so the handler type
        // matches the provider's deployment.
        isCupDeployment = !cupProvider.isNonCupDeployment();

        setupPresenceChangeHandler();

        PacketFilter selfPresenceFilter = new AndFilter(new PacketTypeFilter(Presence.class), new FromContainsFilter(StringUtils.parseBareAddress(connection.getUser())));
        PacketListener selfPresenceListener = new PacketListener() {
            public void processPacket(Packet packet)
            {
                logger.debug("Received self presence update: " + packet);
                presenceChanged((Presence)packet);
            }
        };
        connection.addPacketListener(selfPresenceListener, selfPresenceFilter);

        entityCapsManager.registerWithConnection(connection, cupProvider.getMultiUserChatServiceNames());
        adhocPresenceManager.registerWithConnection(connection);

        //Publishes the locally supported node capabilities to all who have a subscription from the local user. This will nicely ensure that the latest capabilities
        //will be received on roster update.
        entityCapsManager.publishLocalCapsToSubscribers();
    }

    /**
     * Builds the handler type that matches isCupDeployment; only the CUP handler receives the
     * other-client watcher. Each call replaces the previous handler object.
     */
    private void setupPresenceChangeHandler()
    {
        if (isCupDeployment)
            presenceChangeHandler = new CUPPresenceChangeHandler(cupProvider, connectionManager, adhocPresenceManager, localPresenceStore, otherClientWatcher);
        else
            presenceChangeHandler = new XMPPPresenceChangeHandler(cupProvider, connectionManager, adhocPresenceManager, localPresenceStore);
    }

    public void clearToDerivedPresence()
    {
        XMPPConnection connection = getConnection();

        if (connection != null && connectionManager.isConnected())
        {
            Presence presence = new Presence(Presence.Type.available);
            JID userJID = JID.getBareAddressJID(JID.create(connection.getUser()));
            presence.addExtension(new ManualSetPIDFExtension(userJID, userJID.getEscapedName(), ManualSetPIDFExtension.ManualStates.clear, null));
            presence.setTo(userJID + "/composed");
            presence.setFrom(connection.getUser());
            logger.debug("Clearing to system derived presence, " + presence.toXML());
            connection.sendPacket(presence);
        }
        else
        {
            String error = "Unable to set presence to system derived presence, a connection to the server is not established";
            logger.error(error);
            throw new SetPresenceException(CoreExceptionErrorCode.SetPresenceError, error);
        }
    }

    /**
     * updates the priority and status of our device presence
     */
    public void updateMyPresence()
    {
        // Holding the lock keeps two quick calls from both seeing the old worker. An interrupted
        // worker that is still in its wait loop returns without sending anything.
        synchronized(updatePresenceWorkerThreadLock)
        {
            if (   updatePresenceWorkerThread != null
                && updatePresenceWorkerThread.isAlive())
            {
                updatePresenceWorkerThread.interrupt();
            }
            updatePresenceWorkerThread = new UpdateAfterReconnectWorkerThread();
            updatePresenceWorkerThread.start();
        }
    }

    /**
     * Waits until the connection is authenticated, then resends device presence and refreshes ad
     * hoc subscriptions. It sends nothing if the store still reports first self presence.
     */
    private class UpdateAfterReconnectWorkerThread extends Thread
    {
        /**
         * Poll interval, in milliseconds, between authentication checks.
         */
        private static final int SLEEP_TIME = 1000;

        UpdateAfterReconnectWorkerThread()
        {
        }

        @Override
        public void run()
        {
            Thread.currentThread().setName("UpdateAfterReconnectWorkerThread");

            boolean isAuthenticated = false;
            // Polls once per second with no upper limit; it exits only on authentication or
            // interruption. The connection is fetched from the manager on every pass, so a
            // replaced connection is picked up.
            while (!isAuthenticated)
            {
                logger.debug("isAuthenticated: " + connectionManager.getConnection().isAuthenticated());
                try
                {
                    if (!connectionManager.getConnection().isAuthenticated())
                    {
                        logger.debug("Not yet authenticated with Server, Going to sleep for:" + SLEEP_TIME + " ms");
                        Thread.sleep(SLEEP_TIME);
                    }
                    else
                    {
                        logger.debug("Authenticated with Server.");
                        isAuthenticated = true;
                    }
                }
                catch (InterruptedException ex)
                {
                    logger.warn("thread was interrupted : " + ex.getMessage());
                    return;
                }
            }

            if (isAuthenticated && !isFirstSelfPresence())
            {
                try
                {
                    // Device presence is sent first, then ad hoc subscriptions are refreshed. Any
                    // Throwable from either is logged, so the thread still ends with its
                    // completion log.
                    updateDevicePresence();

                    refreshAllAdhocSubs();
                }
                catch (Throwable t)
                {
                    logger.error("Error encountered updating presence after reconnect.", t);
                }
            }
            logger.debug("UpdateAfterReconnectWorkerThread completed.");
        }
    }

    /**
     * Builds an available presence with the local caps extension, and with the stored custom
     * message as status when that message is not blank. For CUP the mode is always available.
     * Otherwise the mode of the last raw self presence is kept if that presence was available (a
     * stored dnd stays dnd), and priority 10 is added.
     */
    protected void updateDevicePresence()
    {
        XMPPConnection connection = getConnection();

        Presence.Mode mode = Presence.Mode.available;

        if (!isCupDeployment)
        {
            if (localPresenceStore.getMyRawPresence() != null && localPresenceStore.getMyRawPresence().isAvailable())
                mode = localPresenceStore.getMyRawPresence().getMode(); // retain from server
        }

        Presence sendPresence = new Presence(Presence.Type.available);
        sendPresence.setMode(mode);
        sendPresence.setFrom(connection.getUser());

        if (org.apache.commons.lang.StringUtils.isNotBlank(localPresenceStore.getMyPresence().getCustomMessage()))
        {
            sendPresence.setStatus(localPresenceStore.getMyPresence().getCustomMessage());
        }

        sendPresence.addExtension(entityCapsManager.createLocalEntityCapsExtension());

        logger.debug("Sending Device Presence: "+sendPresence.toXML());
        // The priority is set after the debug log, so the logged XML does not show it.
        if (!isCupDeployment)
            sendPresence.setPriority(10);

        connection.sendPacket(sendPresence);
    }

    /**
     * Going idle saves the current message through setLastAvailableStatusWhenIdle and picks away.
     * Leaving idle restores the saved message as status, clears it and picks available. For
     * non-CUP, the chosen mode is then replaced by the mode mapped from the current core state, so
     * idle changes the mode only for CUP.
     */
    @Override
    public void setIdle(boolean idle)
    {
        XMPPConnection connection = getConnection();

        Presence sendPresencePacket = new Presence(Presence.Type.available);
        Presence.Mode mode = null;

        if (idle)
        {
            setLastAvailableStatusWhenIdle(sendPresencePacket);
            mode = Presence.Mode.away;
        }
        else
        {
            sendPresencePacket.setStatus(localPresenceStore.getLastAvailableStatus());
            // The saved message is used once here; the next idle transition must save it again.
            localPresenceStore.setLastAvailableStatus(null);
            mode = Presence.Mode.available;
        }

        addOnThePhonePresenceInfoToPacketIfNonCup(sendPresencePacket);

        mode = !isCupDeployment ? XMPPUtil.mapCSFPresenceToXMPPPresence(localPresenceStore.getMyPresence().getPresenceState()).getMode() : mode;

        sendPresencePacket.setMode(mode);

        sendPresencePacket.setFrom(connection.getUser());

        sendPresencePacket.addExtension(entityCapsManager.createLocalEntityCapsExtension());

        sendIdleTransitionPresencePacket(sendPresencePacket);
    }

    /**
     * For CUP, the message is saved only when the state is not already AWAY and was set manually.
     * For non-CUP, any non-null custom message is saved. When neither case holds, the previously
     * saved value is left as it was.
     */
    private void setLastAvailableStatusWhenIdle(Presence sendPresence)
    {
        if (isCupDeployment)
        {
            if (localPresenceStore.getMyPresence().getPresenceState() != PresenceStateCore.AWAY && localPresenceStore.getMyPresence().isManual())
                localPresenceStore.setLastAvailableStatus(localPresenceStore.getMyPresence().getCustomMessage());
        }
        else
        {
            if (localPresenceStore.getMyPresence().getCustomMessage() != null)
                localPresenceStore.setLastAvailableStatus(localPresenceStore.getMyPresence().getCustomMessage());
        }
    }

    /**
     * Adds the custom status extension object from the last raw self presence to the outgoing
     * packet, so a non-CUP idle change keeps an active on-the-phone status. Does nothing for CUP
     * or when no raw presence is stored.
     */
    private void addOnThePhonePresenceInfoToPacketIfNonCup(Presence sendPresence)
    {
        if (!isCupDeployment)
        {
            Presence rawPresence = localPresenceStore.getMyRawPresence();
            if (rawPresence == null)
                return;

            CustomStatusPacketExtension onThePhone =
                (CustomStatusPacketExtension)rawPresence.getExtension("x", "http://webex.com/connect/customstatus");

            if (onThePhone != null)
                sendPresence.addExtension(onThePhone);
        }
    }

    /**
     * Catches IllegalStateException, which Smack's sendPacket throws when it is not connected, and
     * only logs it. An idle change while disconnected therefore does not reach the caller, unlike
     * setPresence.
     */
    private void sendIdleTransitionPresencePacket(Presence sendPresence)
    {
        XMPPConnection connection = getConnection();

        if (logger.isDebugEnabled())
        {
            logger.debug("Sending idle presence update: " + sendPresence.toXML());
        }

        try
        {
            connection.sendPacket(sendPresence);
        }
        catch (IllegalStateException e)
        {
            logger.error("Cannot setIdle() as CSF is currently NOT connected to the network.");
        }
    }

    /**
     * Rejects null and UNKNOWN before touching the connection. It then sends PIDF directed
     * presence for CUP, or undirected presence with priority 10 otherwise. The message may be
     * null. Throws SetPresenceException when disconnected.
     */
    public void setPresence(PresenceStateCore state, String message, boolean isPersistent)
    {
        if (state == null)
        {
            String error = "Unable to set presence to null";
            logger.error(error);
            throw new SetPresenceException(CoreExceptionErrorCode.SetPresenceError, error);
        }
        if (state == PresenceStateCore.UNKNOWN)
        {
            String error = "Unable to set presence to unknown, a user cannot manually set their state to unknown";
            logger.error(error);
            throw new SetPresenceException(CoreExceptionErrorCode.SetPresenceError, error);
        }

        XMPPConnection connection = getConnection();
        if (connection != null && connectionManager.isConnected())
        {
            Presence presence = null;
            // The bare account address is the target of the directed presence; the full JID,
            // resource included, is used as the sender.
            JID userJID = JID.getBareAddressJID(JID.create(connection.getUser()));
            if (isCupDeployment)
            {
                presence = generatePIDFDirectedPresence(state, message, JID.create(connection.getUser()), userJID);
            }
            else
            {
                presence = generateXMPPUndirectedPresence(state, message, JID.create(connection.getUser()), 10);
            }

            logger.debug("Sending presence " + state  + ":" + message  + " || " + presence.toXML());
            connection.sendPacket(presence);
        }
        else
        {
            String error = "Unable to set presence, a connection to the server is not established";
            logger.error(error);
            throw new SetPresenceException(CoreExceptionErrorCode.SetPresenceError, error);
        }
    }

    /**
     * Checks the connection before the status, so a blank status while disconnected reports the
     * connection error. Builds the PIDF presence for UNAVAILABLE with the status as its note, then
     * forces mode xa and type available, overriding what the state mapping produced.
     */
    public void setOutOfOffice(String status)
    {
        XMPPConnection connection = getConnection();
        if (connection != null && connectionManager.isConnected())
        {
            if (org.apache.commons.lang.StringUtils.isBlank(status))
            {
                String error = "Unable to set out of office, the status may not be blank.";
                throw new SetPresenceException(CoreExceptionErrorCode.SetPresenceError, error);
            }
            else
            {
                JID userJID = JID.getBareAddressJID(JID.create(connection.getUser()));
                Presence presence = generatePIDFDirectedPresence(PresenceStateCore.UNAVAILABLE, status, JID.create(connection.getUser()), userJID);
                presence.setMode(Presence.Mode.xa);
                presence.setType(Presence.Type.available);
                // Send without a from attribute
                presence.setFrom(null);
                logger.debug("Setting presence to Out Of Office: " + presence.toXML());
                connection.sendPacket(presence);
            }
        }
        else
        {
            String error = "Unable to set presence, a connection to the server is not established";
            logger.error(error);
            throw new SetPresenceException(CoreExceptionErrorCode.SetPresenceError, error);
        }
    }

    /**
     * Starts from the XMPP presence mapped from the core state, attaches a manual-state PIDF
     * extension naming the user, and addresses the packet to user/composed. A non-null message is
     * XML-escaped and set as the note, replacing the raw message passed to the extension's
     * constructor.
     */
    private Presence generatePIDFDirectedPresence(PresenceStateCore state, String message, JID from, JID user)
    {
        Presence directedPresence = XMPPUtil.mapCSFPresenceToXMPPPresence(state);

        ManualSetPIDFExtension manual = new ManualSetPIDFExtension(user, user.getEscapedName(), XMPPUtil.mapCSFPresenceToManualSetPresence(state), message);
        if (message != null)
        {
            message = XMPPEscape.escapeForXML(message);
            manual.setNote(message);
        }

        directedPresence.addExtension(manual);
        directedPresence.setTo(user + "/composed");
        directedPresence.setFrom(from.toString());
        return directedPresence;
    }

    /**
     * Uses the same state mapping as the PIDF path but sets no target. It puts the escaped message
     * in the status and adds the given priority and the local caps extension.
     */
    private Presence generateXMPPUndirectedPresence(PresenceStateCore state, String message, JID user, int priority)
    {
        Presence undirectedPresence = XMPPUtil.mapCSFPresenceToXMPPPresence(state);
        if (message != null)
        {
            message = XMPPEscape.escapeForXML(message);
            undirectedPresence.setStatus(message);
        }

        undirectedPresence.setFrom(user.toString());
        undirectedPresence.setPriority(priority);
        undirectedPresence.addExtension(entityCapsManager.createLocalEntityCapsExtension());

        return undirectedPresence;
    }

    /**
     * Each new address becomes a ContactDataCore, which is then filled from its roster entry:
     * contact type, pending flag (unless an ad hoc subscription already exists) and nickname.
     * Listeners hear only about entries that have at least one group. A listener failure is logged
     * and does not stop the other listeners.
     */
    public void entriesAdded(Collection<String> addresses)
    {
        logger.info("Received new entries");

        ArrayList<ContactDataCore> contacts = processIncomingEntries(addresses);
        for (ContactDataCore contact : contacts)
        {
            JID jid = JIDAdapter.URIToJID(contact.getUri());
            RosterEntry rosterContact = getRoster().getEntry(jid.toString());

            // Set the contact type to the domain name the user logged in with
            contact.setContactType(connectionManager.getDomainName());

            // Default pending based on subscription state
            if(!adhocPresenceManager.isSubscribed(jid))
            {
                contact.getPresenceDataCore().setSubscriptionPending(PresenceSubscriptionStateHelper.isSubscriptionPending(rosterContact.getStatus()));
            }

            // default the nick name to the rosterdata name (if it is not null)
            if (!org.apache.commons.lang.StringUtils.isEmpty(rosterContact.getName()))
            {
                contact.setNickname(rosterContact.getName());
            }

            // Get the groups that this contact belongs to and format them from the RosterPacket to
            // ContactGroupCore objects.
            Collection<RosterGroup> rosterGroups = rosterContact.getGroups();
            if(rosterGroups.size() == 0)
                continue;

            List<ContactGroupCore> groups = new ArrayList<ContactGroupCore>();
            for (RosterGroup rosterGroup : rosterGroups)
            {
                ContactGroupCore contactGroup = new ContactGroupCore();
                contactGroup.setName(rosterGroup.getName());
                // Each group object carries only this contact's id, not the group's full
                // membership.
                contactGroup.getContactIds().add(contact.getContactID());
                groups.add(contactGroup);
            }

            for (ContactEventListener listener : getContactEventListeners())
            {
                try
                {
                    // notify contact added
                    listener.onContactAdded(contact, groups);
                }
                catch(Throwable t)
                {
                    logger.error(t.getMessage(), t);
                }
            }
        }
    }

    /**
     * For each address, the entry's current groups, pending flag and name go to onContactUpdated.
     * An address with no entry yields empty groups, not pending and a null nickname, which are the
     * same values entriesDeleted sends.
     */
    public void entriesUpdated(Collection<String> addresses)
    {
        logger.debug("Entering entriesUpdated.");
        for(String address : addresses)
        {
            RosterEntry rosterContact = getRoster().getEntry(address);

            // Get the names of the groups that this contact belongs to.
            boolean isSubscriptionPending = rosterContact != null && PresenceSubscriptionStateHelper.isSubscriptionPending(rosterContact.getStatus());
            List<String> groups = new ArrayList<String>();
            String nickName = rosterContact != null ? rosterContact.getName() : null;
            if(rosterContact != null)
            {
                Collection<RosterGroup> rosterGroups = rosterContact.getGroups();
                for(RosterGroup rosterGroup : rosterGroups)
                {
                    groups.add(rosterGroup.getName());
                }
            }

            for (ContactEventListener listener : getContactEventListeners())
            {
                try
                {
                    // notify contact updated
                    listener.onContactUpdated(JIDAdapter.JIDToURI(JID.create(address)), groups, isSubscriptionPending, nickName);
                }
                catch(Throwable t)
                {
                    logger.error(t.getMessage(), t);
                }
            }
        }
        logger.debug("Exiting entriesUpdated.");
    }

    /**
     * Makes no roster lookup, because the entries are already gone. Each address is reported to
     * each listener with no groups, not pending and no nickname; one listener's failure is logged
     * and the rest still run.
     */
    public void entriesDeleted(Collection<String> addresses)
    {
        logger.debug("Entering entriesDeleted.");
        for(String address : addresses)
        {
            for (ContactEventListener listener : getContactEventListeners())
            {
                try
                {
                    // Pass the contact and an empty list of groups so that the
                    // groups are set to an empty list on the contact.
                    listener.onContactUpdated(JIDAdapter.JIDToURI(JID.create(address)), new ArrayList<String>(), false, null);
                }
                catch(Throwable t)
                {
                    logger.error(t.getMessage(), t);
                }
            }
        }
        logger.debug("Finished entriesDeleted...");
    }

    /**
     * Receives presence from both the roster listener and the self-presence packet listener. Null
     * packets and packets with an error are logged and dropped. Everything else goes to the
     * deployment's handler, which stays null until registerPacketFilters or setCupDeployment runs.
     */
    public void presenceChanged(Presence presence)
    {
        if(presence == null)
        {
            logger.warn("Null presence changed update");
        }
        else if(presence.getError() != null)
        {
            logger.warn("Presence update error: " + presence.getError() + "||" + presence.toXML());
        }
        else
        {
            presenceChangeHandler.presenceChanged(presence);
        }
    }

    public PresenceDataCore getMyPresence()
    {
        return localPresenceStore.getMyPresence();
    }

    protected void setMyPresence(PresenceDataCore presence)
    {
        localPresenceStore.setMyPresence(presence);
    }

    /**
     * Looks the JID up by its bare address, so any resource on the given JID is ignored.
     */
    public Presence getPresenceFor(JID jid)
    {
        return getRoster().getPresence(JID.getBareAddressJID(jid).toString());
    }

    protected String getLastAvailableStatus()
    {
        return localPresenceStore.getLastAvailableStatus();
    }

    protected void setLastAvailableStatus(String lastAvailableStatus)
    {
        localPresenceStore.setLastAvailableStatus(lastAvailableStatus);
    }

    public void refreshAllAdhocSubs()
    {
        adhocPresenceManager.refreshAllSubscriptions();
    }

    /**
     * Handles the JIDs one by one in list order; an exception from one stops the remaining ones.
     */
    public void removeAdhocSubscriptions(List<JID> jids)
    {
        for(JID jid : jids)
        {
            adhocPresenceManager.removeAdhocPresenceSubscription(jid);
        }
    }

    public void requestAdhocSubscriptions(List<JID> jids)
    {
        for(JID jid : jids)
        {
            adhocPresenceManager.requestAdhocPresenceSubscription(jid);
        }
    }

    /**
     * Works in two passes. First, each roster entry that has a group and whose subscription type
     * is not from becomes a contact keyed by its address, marked pending when the entry status
     * says so. Second, each roster group becomes a ContactGroupCore holding its members' contact
     * ids. Entries with no group never appear as contacts.
     */
    public ContactListCore createContactList()
    {
        logger.debug("Entering createContactList");
        Collection<RosterGroup> groupsCollection = getRosterGroups();
        Set<ContactGroupCore> groups = new HashSet<ContactGroupCore>();
        HashMap<String, ContactDataCore> contactsMap = new HashMap<String, ContactDataCore>();
        for(RosterEntry entry : getRosterEntities())
        {
            // Subscription type from means only the other side receives our presence, so such
            // entries are left out of the contact list here and in the group pass.
            if(entry.getGroups().size() > 0 && entry.getType() != RosterPacket.ItemType.from)
            {
                ContactDataCore contact = makeContactDataCore(entry.getName(), JID.create(entry.getUser()));

                if (PresenceSubscriptionStateHelper.isSubscriptionPending(entry.getStatus()))
                {
                    // A fresh PresenceDataCore replaces the one makeContactDataCore set, and then
                    // gets the pending flag.
                    contact.setPresenceDataCore(new PresenceDataCore());
                    contact.getPresenceDataCore().setSubscriptionPending(true);
                }

                contactsMap.put(entry.getUser(), contact);
            }    
        }
        for(RosterGroup group : groupsCollection)
        {
            ContactGroupCore groupData = new ContactGroupCore();
            groupData.setName(group.getName());
            groups.add(groupData);
            for(RosterEntry entry : group.getEntries())
            {
                if(entry.getType() != RosterPacket.ItemType.from)
                    groupData.getContactIds().add(contactsMap.get(entry.getUser()).getContactID());
                else
                    logger.debug("Not adding " + entry.getUser() + " because of subscription type \"from\"");                
            }
        }

        ContactListCore contactList = new ContactListCore(groups, contactsMap.values());
        logger.debug("Exiting createContactList: " + contactList);
        return contactList;
    }

    /**
     * Rejects a null or empty JID, then asks Smack to create the entry with the given name and
     * groups. Smack failures surface as AddContactToGroupsException. groups must not be null,
     * because its length is logged first.
     */
    public void addEntryToGroups(JID jid, String name, String[] groups)
    {
        if(jid == null || jid.toString().length() < 1)
        {
            logger.warn("Unable to add entry to roster, invalid user uri");
            throw new InvalidParameterCoreException("uri", "Unable to add entry to roster, uri may not be null or blank");
        }        
        
        Roster roster = getRoster();

        logger.debug("Adding: "+jid+" ("+name+") to "+groups.length+" group(s).");
        try
        {
            roster.createEntry(jid.toString(), name, groups);
        }
        catch (XMPPException e)
        {
            String err = "Unable to add entry to roster";
            logger.error(err, e);
            throw new AddContactToGroupsException(err, e);
        }
    }

    /** Remove the 'jid' from the 'group' group of current user's roster*/
    public void removeEntryFromGroup(JID jid, String group)
    {
       // Removes the contact from one group. If that was its last group, it also unsubscribes
       // (both-way subscription) or removes the whole entry (otherwise). Any exception, including
       // the group-not-found and not-in-group cases thrown below, is caught and rethrown as
       // RemoveContactFromGroupException.
       logger.debug("Entering removeContact group: " + group + ",uri: " + jid);

       try
       {
           // Get Remote Roster Group from ContactList
           RosterGroup rosterGroup = getRoster().getGroup(group);
           if(rosterGroup == null)
           {
               logger.error("Group not found in rosterGroup: " + group);
               throw new GroupNotFoundException("Group not found in rosterGroup: " + group);
           }

           RosterEntry rosterEntry = rosterGroup.getEntry(jid.toString());
           if(rosterEntry == null)
           {
               logger.error("Contact not found in group: " + group);
               throw new ContactNotPartOfGroupException("Contact not found in group: " + group);
           }

           // The groups and the subscription type are read before any packet is sent, so the
           // last-group decision uses the state from before the removal.
           boolean lastGroup = false;
           Collection<RosterGroup> groups = rosterEntry.getGroups();
           boolean isSubBoth = RosterPacket.ItemType.both == rosterEntry.getType();

           // Determine if the entry is in zero, or one group at the moment
           if(groups == null || groups.size() <= 1 && rosterGroup.contains(rosterEntry))
           {
               lastGroup = true;
           }

           // Remove the entry from group before unsubscribing.
           sendRosterSetWithoutAsk(rosterEntry, group);

           // Removing the contact from its last group also removes it from the contact list
           if(lastGroup)
           {
               // remove from roster as well
               if(isSubBoth)
               {
                   // remote user also has us in their contact list, just unsubscribe from them
                   Presence unsub = new Presence(Presence.Type.unsubscribe);
                   // With both-way subscription only an unsubscribe is sent; the entry itself is
                   // not removed here.
                   unsub.setTo(jid.toString());
                   getConnection().sendPacket(unsub);
               }
               else
               {
                   // remote user has not added us to their contact list, just remove the entry (also unsubscribes from user)
                   sendRosterSetWithoutAsk(rosterEntry, null);
               }
           }
       }
       catch (Exception e)
       {
           logger.error("Error removing user from contact list.", e);
           e.printStackTrace();
           throw new RemoveContactFromGroupException(e.getMessage(), e);
       }
       logger.debug("Exiting removeContact");
   }

    /**
     * Sends the roster set of Smack's RosterGroup.removeEntry (the entry without 'group') or, for a
     * null group, of Roster.removeEntry, but without the entry's pending 'ask', which Smack copies in
     * and RFC 6121 servers refuse (bad-request), so a contact that has not answered could not be removed.
     */
    private void sendRosterSetWithoutAsk(RosterEntry entry, String group) throws XMPPException
    {
        RosterPacket packet = new RosterPacket();
        packet.setType(IQ.Type.SET);
        RosterPacket.Item item = new RosterPacket.Item(entry.getUser(), entry.getName());
        // A null group means remove the whole item; otherwise the item keeps the entry's current
        // subscription type.
        item.setItemType(group == null ? RosterPacket.ItemType.remove : entry.getType());
        for (RosterGroup rosterGroup : entry.getGroups())
        {
            // For a named group, every other group is kept: removing Work from Work and Family
            // sends only Family. For a null group, no group names are added.
            if (group != null && !group.equals(rosterGroup.getName()))
                item.addGroupName(rosterGroup.getName());
        }
        packet.addRosterItem(item);
        // The collector is created before sending, so a fast reply with this packet id cannot be
        // missed.
        PacketCollector collector = getConnection().createPacketCollector(new PacketIDFilter(packet.getPacketID()));
        getConnection().sendPacket(packet);
        // Waits up to Smack's configured reply timeout. The collector is cancelled before the
        // result is checked, so it is released on a timeout and on an error alike.
        IQ response = (IQ) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
        collector.cancel();
        if (response == null)
            throw new XMPPException("No response from the server.");
        if (response.getType() == IQ.Type.ERROR)
            throw new XMPPException(response.getError());
    }

    /** Remove the 'jid' from current user's roster*/
    public void  removeEntryFromRoster(JID jid)
    {
        // Validates the JID, then uses Smack's Roster.removeEntry rather than
        // sendRosterSetWithoutAsk. Smack failures are rethrown as RemoveContactFromGroupException.
        if(jid == null || jid.toString().length() < 1)
        {
            String err = "Unable to remove entry from roster, invalid user uri";
            logger.warn(err);
            throw new InvalidParameterCoreException("uri", err); 
        }        
        
        Roster roster = getRoster();
        logger.debug("Removing: "+jid+" from roster ");

        try
        {
            RosterEntry toBeRemoved = roster.getEntry(jid.toString());
            roster.removeEntry(toBeRemoved);
        }
        catch (XMPPException e)
        {
            String err = "Unable to remove entry from roster";
            logger.error(err, e);
            throw new RemoveContactFromGroupException(err, e);
        }
    }

    public void addGroup(String name)
    {
        // Rejects null or empty names, and names already used by a roster group (compared
        // case-sensitively with equals), throwing AddGroupException for a duplicate.
        if(name == null || name.length() < 1)
        {
            String err = "Group name is invalid: " + name;
            logger.warn(err);
            throw new InvalidParameterCoreException("name", err);
        }
        
        Roster roster = getRoster();
        //Make sure the group doesn't already exist
        boolean exists = false;
        for(RosterGroup existing : roster.getGroups())
        {
            if(name.equals(existing.getName()))
            {
                exists = true;
                break;
            }
        }
        if(exists)
        {
            String msg = "Group : "+ name+ " already exists";
            logger.warn(msg);
            throw new AddGroupException(CoreExceptionErrorCode.AddGroupFailed, msg);
        }

        roster.createGroup(name);
    }

    /** Remove 'groupName' from current user's roster */
    public void removeGroup(String groupName) 
    {
        logger.debug("Entering removeGroup group: " + groupName);
        Roster roster = getRoster();
        RosterGroup rosterGroup = roster.getGroup(groupName);
        if(rosterGroup != null)
        {
            for (RosterEntry entry : rosterGroup.getEntries())
            {
                removeEntryFromGroup(JID.create(entry.getUser()), groupName);
            }
        }
        logger.debug("Exiting removeGroup group: " + groupName);
    }

    /** Rename oldName to newName if group exists in XMPP Roster **/
    public void renameGroup(String oldName, String newName)
    {
        // A missing old group is only logged at debug level, so the caller gets no error.
        logger.debug("Entering renameGroup group: " + oldName + ", newName: " + newName);

        Roster roster = getRoster();
        RosterGroup rosterGroup = roster.getGroup(oldName);
        if (rosterGroup != null)
        {
            rosterGroup.setName(newName);
        }
        else
        {
            logger.debug("Group not found in XMPP Roster.");
        }
    logger.debug("Exiting rename group");
    }

    /**
     * Both helpers read the roster straight from the connection, without getRoster's null check.
     */
    protected Collection<RosterEntry> getRosterEntities()
    {
        return getConnection().getRoster().getEntries();
    }

    protected Collection<RosterGroup> getRosterGroups()
    {
        return getConnection().getRoster().getGroups();
    }

    /**
     * Returns null only when no connection manager is set; otherwise it returns whatever the
     * manager holds.
     */
    private org.jivesoftware.smack.XMPPConnection getConnection()
    {
        if(connectionManager == null)
        {
            logger.warn("Connection manager is not set");
            return null;
        }

        return connectionManager.getConnection();
    }

    /**
     * Turns a null roster into FailedToConnectCoreException, so callers can use the result without
     * checking it.
     */
    private Roster getRoster()
    {
        Roster roster = getConnection().getRoster();
        if(roster == null)
        {
            logger.warn("Unable to remove entry from roster, roster is null");
            throw new FailedToConnectCoreException("Unable to access roster");
        }
        return roster;
    }

    /**
     * Keeps the input order, one contact per address.
     */
    private ArrayList<ContactDataCore> processIncomingEntries(Collection<String> addresses)
    {
        logger.debug("Entering processIncomingEntries.");
        ArrayList<ContactDataCore> entries = new ArrayList<ContactDataCore>();
        for(String address : addresses)
        {
            logger.debug("address: " + address);
            ContactDataCore entry = makeContactDataCore(address);
            entries.add(entry);
        }
        logger.debug("Exiting processIncomingEntries. entries size:" + entries.size());
        return entries;
    }

    /**
     * Passes the JID's unescaped name as the nickname and strips the resource, so a contact is
     * always keyed by its bare JID.
     */
    private ContactDataCore makeContactDataCore(String XMPPAddress)
    {
        JID jid =  JID.create(XMPPAddress);
        return makeContactDataCore(jid.getUnescapedName(), JID.getBareAddressJID(jid));
    }

    /**
     * Each contact starts with the URI's scheme-specific part as its URI, the default caps for
     * that URI, the logged-in domain as contact type, source CUP and an empty presence. An empty
     * or null nickname leaves the contact's own default.
     */
    private ContactDataCore makeContactDataCore(String nickName, JID jid)
    {
        ContactDataCore entry = new ContactDataCore();

        URI uri = JIDAdapter.JIDToURI(jid);

        entry.setUri(uri.getSchemeSpecificPart(), true);
        entry.getCapabilities().addResource(uri, defaultCaps);

        entry.setContactType(cupProvider.getConnectionManager().getDomainName());

        if (!org.apache.commons.lang.StringUtils.isEmpty(nickName))
        {
            entry.setNickname(nickName);
        }

        entry.setSource(ContactDataCore.ContactSource.CUP);
        entry.setPresenceDataCore(new PresenceDataCore());

        return entry;
    }

    /** Utility method to determine if a given userID is available or not. */
    public boolean isUserAvailable(String jid)
    {
        Roster roster = getRoster();

        if (roster.contains(jid))
        {
            return roster.getPresence(jid).isAvailable();
        }
        else
        {
            return false;
        }
    }

    /** Utility method to determine if a given userID is in the user roster. */
    public boolean isUserInRoster(String jid)
    {
        Roster roster = getRoster();
        return roster.contains(jid);
    }

    /**
     * Looks the JID up by its bare address; an address with no roster entry reports none.
     */
    public RosterPacket.ItemType getSubscriptionType(JID jid)
    {
        jid = JID.getBareAddressJID(jid);
        Roster roster = getRoster();
        RosterEntry entry = roster.getEntry(jid.toString());
        if(entry == null)
        {
            return RosterPacket.ItemType.none;
        }
        return entry.getType();
    }

    /**
     * Listeners are read from the provider on every call, so changes made there apply to the next
     * roster event.
     */
    private List<ContactEventListener> getContactEventListeners()
    {
        return cupProvider.getContactEventListeners();
    }

    /**
     * A handler that is already built keeps the manager it received. A handler built later by
     * setupPresenceChangeHandler gets this one.
     */
    protected void setAdhocPresenceManager(AdhocPresenceManager adhocPresenceManager)
    {
        this.adhocPresenceManager = adhocPresenceManager;
    }

    /**
     * Converts the JID to a URI and passes the caps to each provider listener. An exception from
     * one listener stops the rest, because nothing is caught here.
     */
    public void onCapsUpdated(JID jid, Set<EntityCaps> caps)
    {
        for (EntityCapsUpdatedListener listener : cupProvider.getEntityCapsUpdatedListeners())
        {
            listener.onEntityCapsUpdated(JIDAdapter.JIDToURI(jid), caps);
        }
    }

    /**
     * Rebuilds the presence handler so it matches the new flag. A later registerPacketFilters call
     * resets the flag from the provider.
     */
    public void setCupDeployment(boolean isCupDeployment)
    {
        this.isCupDeployment = isCupDeployment;
        setupPresenceChangeHandler();
    }

    public EntityCapsManager getEntityCapsManager()
    {
        return entityCapsManager;
    }

    /**
     * The ad hoc manager built in the constructor keeps the caps manager it was given then.
     */
    protected void setEntityCapsManager(EntityCapsManager entityCapsManager)
    {
        this.entityCapsManager = entityCapsManager;
    }

    /**
     * Clears the caps, ad hoc, local presence, handler and watcher state in that order. The
     * handler must already exist, so registerPacketFilters or setCupDeployment has to have run
     * first.
     */
    public void disconnected()
    {
        entityCapsManager.clear();
        adhocPresenceManager.clear();
        localPresenceStore.clear();
        presenceChangeHandler.clear();
        otherClientWatcher.clear();
    }

    protected boolean isFirstSelfPresence()
    {
        return localPresenceStore.isFirstSelfPresence();
    }

    protected void setFirstSelfPresence(boolean isFirstSelfPresence)
    {
        localPresenceStore.setFirstSelfPresence(isFirstSelfPresence);
    }

    public Presence getMyRawPresence()
    {
        return localPresenceStore.getMyRawPresence();
    }

    protected void setMyRawPresence(Presence myRawPresence)
    {
        localPresenceStore.setMyRawPresence(myRawPresence);
    }

    /**
     * Publishes an empty PresenceDataCore to report users offline: first the last logged-in user,
     * then every roster contact (non-CUP only), then every ad hoc subscription. A failure partway
     * through is logged, and the remaining notifications are skipped.
     */
    public void reportOffline(JID lastLoginJID)
    {
        lastLoginJID = JID.getBareAddressJID(lastLoginJID);

        if (lastLoginJID == null)
        {
            logger.warn("No previously saved login");
            return;
        }

        try
        {
            logger.debug("Setting self presence to offline: " + lastLoginJID);

            PresenceDataCore presenceData = new PresenceDataCore();
            presenceChangeHandler.publishPresenceUpdatesToListeners(presenceData, lastLoginJID); // notify self

            if (!isCupDeployment)
            {
                logger.debug("Sending offline updates for Roster Contacts.");

                Roster roster = getRoster();

                if (roster != null)
                {
                    for (RosterEntry entry : roster.getEntries())
                    {
                        logger.debug("Setting to offline:" + entry.getUser());
                        presenceChangeHandler.publishPresenceUpdatesToListeners(presenceData, JID.create(entry.getUser())); // notify entry
                    }
                }
                else
                {
                    logger.warn("Cannot reset Roster Contacts' presence as roster object is null.");
                }
            }

            // Ad hoc subscriptions are reported offline in both deployment types.
            for (JID sub : adhocPresenceManager.getMyAdhocSubscriptions())
            {
                logger.debug("Setting adhoc sub to offline: " + sub);
                presenceChangeHandler.publishPresenceUpdatesToListeners(presenceData, sub); // notify adhoc
            }
        }
        catch (Throwable t)
        {
            logger.error("Error reporting presence as offline", t);
        }
    }

    /**
     * Any failure, including a missing roster entry, is logged and not rethrown.
     */
    public void modifyNickname(JID jid, String nickname)
    {
        logger.debug("modifyNickname jid: " + jid + ", nickname: " + nickname);
        try
        {
            Roster roster = getRoster();
            RosterEntry rosterEntry = roster.getEntry(jid.toString());
            rosterEntry.setName(nickname);
        }
        catch (Throwable t)
        {
            logger.error("Error in modifyNickname", t);
        }
    }

    /**
     * Non-CUP only. Reuses the last raw self presence packet. It clears the recipient and packet
     * id, then sets the on-the-phone statuses on the custom status extension when a call starts,
     * or removes the extension when it ends. The packet returned by getMyRawPresence is changed
     * before the connection check, so even a skipped send leaves it edited.
     */
    public void setOnThePhone(boolean started)
    {
        if (isCupDeployment)
        {
            logger.error("Can only set OnThePhone in Non CUP Deployment");
            return;
        }

        Presence pres = getMyRawPresence();

        if (pres == null)
        {
            logger.warn("pres == null");
            return;
        }

        pres.setTo(null); // clear the recipient
        // With a null id, Smack assigns a fresh one when the packet is sent, so the resend is not
        // matched to the original packet.
        pres.setPacketID(null); // clear the packet id

        CustomStatusPacketExtension onThePhone =
            (CustomStatusPacketExtension)pres.getExtension("x", "http://webex.com/connect/customstatus");

        if (started)
        {
            List<CustomStatus> statuses = makeOnThePhoneStatuses();

            if (onThePhone == null)
            {
                pres.addExtension(new CustomStatusPacketExtension(statuses));
            }
            else
            {
                onThePhone.setValue(statuses);
            }
        }
        else if (onThePhone != null)
        {
            pres.removeExtension(onThePhone);
        }
        else
        {
            // Ending a call when no extension is present is logged as an error, but the unchanged
            // presence is still sent.
            logger.error("CustomStatusPacketExtension not found: "+pres.toXML());
        }

        if (!connectionManager.isConnected())
        {
            logger.warn("Cannot set onThePhone. Not connected to XMPP server...");
            return;
        }

        logger.debug("Sending onThePhone presence: "+started);

        getConnection().sendPacket(pres);
    }

    /**
     * Publishes CSB_INPHONE and CSB_INVOIP together while a call is active.
     */
    private List<CustomStatus> makeOnThePhoneStatuses()
    {
        List<CustomStatus> statuses = new ArrayList<CustomStatus>();
        statuses.add(CustomStatus.CSB_INPHONE);
        statuses.add(CustomStatus.CSB_INVOIP);
        return statuses;
    }
}
