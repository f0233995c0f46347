package com.cisco.uc.core.provider.cup.presence.adhoc;

import com.cisco.uc.core.provider.cup.addressutils.JID;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.RosterPacket;
import org.jivesoftware.smack.packet.RosterPacket.Item;
import org.jivesoftware.smack.packet.RosterPacket.ItemType;

/**
 * Listens for the given subscription updates coming from the server and deals accordingly (resends the invite)
 * 
 */
public class SubscriptionStateChangeListener implements PacketListener {
    private final Log logger = LogFactory.getLog("CUPProvider");

    private SubscriptionManager subMan;
    private AdhocPresenceManager adhocManager;

    /**
     * Creates the listener
     * 
     * @param sub
     *            the SubscriptionManager for resending
     * @param adhocMan
     *            the adhocmanager to resend
     */
    public SubscriptionStateChangeListener(SubscriptionManager sub, AdhocPresenceManager adhocMan) {
        this.subMan = sub;
        this.adhocManager = adhocMan;
    }

    @Override
    public void processPacket(Packet packet) {
        // Only roster packets are handled; every other packet type is ignored.
        if (packet != null && packet instanceof RosterPacket) {
            Collection<Item> items = ((RosterPacket) packet).getRosterItems();
            for (Item rosterItem : items) {
                // Subscriptions are tracked by bare JID, so the resource part is dropped before
                // the lookup.
                JID jid = JID.getBareAddressJID(JID.create(rosterItem.getUser()));
                if (subMan.isSubscribed(jid)) {
                    ItemType oldItemType = subMan.getSubscriberType(jid);
                    ItemType itemType = rosterItem.getItemType();

                    // With "from" or "none", the roster does not deliver this contact's presence,
                    // so the adhoc subscription is requested and the new type is stored. The continue
                    // moves on to the next item in the same packet.
                    if (SubscriptionManager.isFromOrNone(itemType)) {
                        logger.debug("User " + jid + " has changed from \"" + oldItemType
                                + "\" to \"" + itemType
                                + "\", need to send adhoc presence subscription.");
                        adhocManager.requestAdhocPresenceSubscription(jid);
                        subMan.updateSubscription(jid, itemType);
                        continue;
                    }

                    // The revoke runs only on a change into "both" or "to" from another type,
                    // since the roster now delivers this contact's presence.
                    if (SubscriptionManager.isBothOrTo(itemType)
                            && !SubscriptionManager.isBothOrTo(oldItemType)) {
                        logger.debug("User " + jid + " has changed from \"" + oldItemType
                                + "\" to \"" + itemType + "\", need to send unsub.");
                        adhocManager.revokeAdhocPresenceSubscription(jid);
                        subMan.updateSubscription(jid, itemType);
                        continue;
                    }
                    // Any other change is only logged; the stored type is left as it was.
                    logger
                            .debug("User " + jid + " has changed from \"" + oldItemType
                                    + "\" to \"" + itemType + "\"");
                }
            }
        }
    }

}
