/*
 * Implements AdhocPresenceManager by wiring one SubscriptionManager into the message listener,
 * roster listener and outgoing disco interceptor it creates. registerWithConnection must run
 * before any request, remove or revoke call, since those send directed presences on the stored
 * connection. For contacts who are not full roster contacts, subscribing and unsubscribing are
 * signalled by a directed presence whose entity capabilities do or do not include the notify
 * feature. Both caps variants are built lazily from the local feature list and cached until the
 * next registration.
 */
package com.cisco.uc.core.provider.cup.presence.adhoc;

import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.entitycapabilities.EntityCapsExtension;
import com.cisco.uc.core.provider.cup.entitycapabilities.EntityCapsManager;
import com.cisco.uc.core.provider.cup.roster.RosterManagerImpl;
import com.cisco.uc.core.provider.cup.utils.XMPPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.packet.DiscoverInfo;
import org.jivesoftware.smackx.provider.PEPProvider;

/**
 * Default implementation of the AdhocPresenceManager.
 */
public class AdhocPresenceManagerImpl implements AdhocPresenceManager
{
    private final Log logger = LogFactory.getLog("CUPProvider");

    /**
     * The +notify suffix is the PEP convention for announcing interest in notifications from the
     * temp-presence node.
     */
    public static final String adhocPresenceNameSpace="http://webex.com/connect/temp-presence"+"+notify";

    private EntityCapsManager entityCapsManager = null;
    private XMPPConnection connection;
    private SubscriptionManager subscriptionManager;
    private AdhocPacketExtensionProvider provider;
    private AdhocPresenceListener listener;
    private SubscriptionResponsePacketInterceptor interceptor;
    private RosterManagerImpl rosterManager;
    private SubscriptionStateChangeListener subStateChangeListener;
    private EntityCapsExtension baseEntityCapsExtension;
    private EntityCapsExtension subscribeEntityCapsExtension;

    public AdhocPresenceManagerImpl(RosterManagerImpl rosterManager,
                                    EntityCapsManager entityCapsManager)
    {
        this.rosterManager = rosterManager;
        this.entityCapsManager = entityCapsManager;
        // This single instance is shared by the listener, the interceptor and the state-change
        // listener, so all of them see the same subscriptions.
        subscriptionManager = new SubscriptionManager();
        provider = new AdhocPacketExtensionProvider();
        listener = new AdhocPresenceListener(rosterManager, this,
                                             subscriptionManager, this.entityCapsManager);
        interceptor = new SubscriptionResponsePacketInterceptor(subscriptionManager);
        subStateChangeListener = new SubscriptionStateChangeListener(subscriptionManager,this);
    }

    public void registerWithConnection(XMPPConnection connection)
    {
        this.connection = connection;

        // The provider registered for pubsub events is a PEPProvider; the adhoc parser
        // is registered on it for the temp-presence node.
        PEPProvider pepProvider = (PEPProvider)ProviderManager.getInstance()
            .getExtensionProvider("event", "http://jabber.org/protocol/pubsub#event");
        // Without the PEP provider no adhoc items could be parsed, so no listeners are attached;
        // the connection is still stored for later sends.
        if (pepProvider == null)
        {
            logger.error("No PEPProvider has been registered! Adhoc subscriptions are disabled.");
            return;
        }
        pepProvider.registerPEPParserExtension(
            AdhocPresenceItem.node, provider);

        PacketFilter adhocMessageFilter = new PacketTypeFilter(Message.class);
        // Every message reaches the listener, which checks for the adhoc item itself.
        connection.addPacketListener(listener, adhocMessageFilter);

        PacketFilter subStateChangeFilter = new PacketTypeFilter(RosterPacket.class);
        connection.addPacketListener(subStateChangeListener, subStateChangeFilter);

        PacketFilter adhocDiscoInfoFilter = new PacketTypeFilter(DiscoverInfo.class);
        // Outgoing disco#info packets pass through the interceptor, which adds the notify feature
        // for subscribed users.
        connection.addPacketWriterInterceptor(interceptor, adhocDiscoInfoFilter);

        // Cleared so both caps extensions are rebuilt from the features current at the next send.
        baseEntityCapsExtension = null;
        subscribeEntityCapsExtension = null;
    }

    public void requestAdhocPresenceSubscription(JID jid)
    {
        // Records are keyed by bare address, so all resources of a user share one entry.
        jid = JID.getBareAddressJID(jid);

        logger.debug("Requesting ad-hoc presence subscription to: " + jid);
        
        RosterPacket.ItemType type = rosterManager.getSubscriptionType(jid);
        // Null counts as none, so a contact absent from the roster also gets the caps presence;
        // other types such as remove change nothing.
        if (SubscriptionManager.isFromOrNone(type))
        {
            // send directed entity caps
            sendDirectedEntityCaps(jid, true);
            subscriptionManager.updateSubscription(jid, type);
        }
        else if (SubscriptionManager.isBothOrTo(type))
        {
            logger.debug("User " + jid + " is already in the roster with a subscription " +
                         "state of: " + type);

            // Update the subscription list even in the "both" & "to" case so we can
            // determine if we should drop the presence or not in the AdhocPresenceListener
            subscriptionManager.updateSubscription(jid, type);
            
        }
    }

    public void removeAdhocPresenceSubscription(JID jid)
    {
        jid = JID.getBareAddressJID(jid);

        RosterPacket.ItemType type = rosterManager.getSubscriptionType(jid);

        logger.debug("Removing ad-hoc presence subscription to: " + jid + " type: " + type);

        if (SubscriptionManager.isFromOrNone(type))
        {
            // send directed entity caps without the subscription flag
            sendDirectedEntityCaps(jid, false);
        }
        else
        {
            logger.debug("Type is " + type + ", not sending entity caps.");
        }

        // push the user's current presence to the roster before the subscription is dropped
        rosterManager.presenceChanged(rosterManager.getPresenceFor(jid));

        // Removed only after the presence push; once the record is gone, the listener drops later
        // adhoc updates from this user.
        subscriptionManager.removeSubscription(jid);
    }

    public void revokeAdhocPresenceSubscription(JID jid)
    {
        jid = JID.getBareAddressJID(jid);

        RosterPacket.ItemType type = rosterManager.getSubscriptionType(jid);

        logger.debug("Revoking ad-hoc presence subscription to: " + jid + " type: " + type);
        // The caps without the notify feature are sent whatever the roster type, and the local
        // cache is left unchanged.
        sendDirectedEntityCaps(jid, false);
    }

    public Set<JID> getMyAdhocSubscriptions()
    {
        // Read-only view of the live key set, so it follows later changes to the cache.
        return Collections.unmodifiableSet(subscriptionManager.getSubscribers());
    }

    public boolean isSubscribed(JID jid)
    {
        return subscriptionManager.isSubscribed(jid);
    }

    public void refreshFromSubscriptions()
    {
        logger.debug("Refreshing \"from\" adhoc subscriptions");
        for (JID jid: subscriptionManager.getSubscribers())
        {
            // Only contacts whose roster type is from are asked again; requesting them resends the
            // subscribing caps presence.
            if (rosterManager.getSubscriptionType(jid) == RosterPacket.ItemType.from)
            {
                requestAdhocPresenceSubscription(jid);
            }
        }
    }

    public void refreshAllSubscriptions()
    {
        logger.debug("Refreshing all adhoc subscriptions.");
        for (JID jid: subscriptionManager.getSubscribers())
        {
            // From or none contacts get the caps presence again, while both or to contacts only
            // have their stored type refreshed.
            requestAdhocPresenceSubscription(jid);
        }
    }

    private EntityCapsExtension getBaseEntityCapsExtension()
    {
        if (baseEntityCapsExtension == null)
        {
            baseEntityCapsExtension = createAndRegisterEntityCapsExtension(getCurrentLocalFeatures());
        }

        return baseEntityCapsExtension;
    }

    private EntityCapsExtension getSubscribeEntityCapsExtension()
    {
        if (subscribeEntityCapsExtension == null)
        {
            List<String> features = getCurrentLocalFeatures();
            // The check keeps the feature from appearing twice, so the hash differs from the base
            // one only when the feature was missing.
            if (!features.contains(adhocPresenceNameSpace))
                features.add(adhocPresenceNameSpace);
            subscribeEntityCapsExtension = createAndRegisterEntityCapsExtension(features);
        }

        return subscribeEntityCapsExtension;
    }

    private EntityCapsExtension createAndRegisterEntityCapsExtension(List<String> features)
    {
        // The version hash comes from the feature list, and the provider is registered under
        // node#version so disco queries for this exact caps version can be answered.
        EntityCapsExtension cap = entityCapsManager.createCustomEntityCapsExtension(
            entityCapsManager.generateVersionHash(features));

        entityCapsManager.setNodeInformationProvider(cap.getNode() + "#" + cap.getVersion(),
                                                     entityCapsManager);

        return cap;
    }

    private void sendDirectedEntityCaps(JID jid, boolean subscribe)
    {
        // true picks the caps that include the notify feature; false picks the base caps.
        EntityCapsExtension caps = subscribe ? getSubscribeEntityCapsExtension() :
            getBaseEntityCapsExtension();

        Presence pres = getMyPresence();
        pres.setTo(jid.toString());
        // Sent from the user's own bare address rather than the full JID of this connection.
        pres.setFrom(StringUtils.parseBareAddress(connection.getUser()));
        pres.addExtension(caps);

        connection.sendPacket(pres);
    }

    private Presence getMyPresence()
    {
        PresenceDataCore myPres = rosterManager.getMyPresence();

        // The type is always available; only mode and status come from the user's own presence
        // state.
        Presence pres = new Presence(Presence.Type.available);
        pres.setMode(XMPPUtil.mapCSFPresenceToXMPPPresence(myPres.getPresenceState()).getMode());
        pres.setStatus(myPres.getCustomMessage());

        return pres;
    }

    private List<String> getCurrentLocalFeatures()
    {
        // A fresh mutable copy, so adding the notify feature leaves the cached base features and
        // the manager's own list untouched.
        List<String> features = new ArrayList<String>();
        for (String feature : entityCapsManager.getNodeFeatures())
        {
            features.add(feature);
        }

        return features;
    }

    protected SubscriptionManager getSubscriptionManager()
    {
        return subscriptionManager;
    }

    protected void setSubscriptionManager(SubscriptionManager subscriptionManager)
    {
        // Replaces only this field; the listener and interceptors built in the constructor keep
        // the original instance.
        this.subscriptionManager = subscriptionManager;
    }

    public void clear()
    {
        // Empties the local cache only; no presences are sent.
        subscriptionManager.clear();
    }
}
