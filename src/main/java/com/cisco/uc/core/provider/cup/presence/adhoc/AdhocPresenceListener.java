/*
 * Handles incoming messages that carry an AdhocPresenceItem and forwards the best presence in them
 * to the roster. processPacket drops messages from senders with no record in the shared
 * SubscriptionManager, keeps only presences from the message sender, and picks the one with the
 * highest priority. That presence is accepted if it is a plain unavailable or at least the
 * priority stored for the sender, and the stored priority is then updated. For roster "from"
 * contacts, a presence from someone the roster sees as unavailable triggers a new subscription
 * request through AdhocPresenceManager.
 */
package com.cisco.uc.core.provider.cup.presence.adhoc;

import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.entitycapabilities.EntityCapsManager;
import com.cisco.uc.core.provider.cup.presence.Activities;
import com.cisco.uc.core.provider.cup.presence.PIDFExtension;
import com.cisco.uc.core.provider.cup.roster.RosterManagerImpl;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Listens for adhoc published presences (<message><item>...). Notifies the contained
 * presences to the RosterManagerImpl.
 */
public class AdhocPresenceListener implements PacketListener
{
	private final Log logger = LogFactory.getLog("CUPProvider");

	private RosterManagerImpl rosterManager;
	private AdhocPresenceManager adhocPresenceManager;
    private SubscriptionManager subMan;
    private EntityCapsManager entityCapsManager;

    public AdhocPresenceListener(RosterManagerImpl rosterManager, AdhocPresenceManager adhocPresenceManager, 
                                 SubscriptionManager subMan, EntityCapsManager entityCapsManager)
    {
    	this.rosterManager = rosterManager;
    	this.adhocPresenceManager = adhocPresenceManager;
    	this.subMan = subMan;
    	this.entityCapsManager = entityCapsManager;
    }

    public void processPacket(Packet packet)
    {
        if (!(packet instanceof Message))
        	return;

        // Only an extension named item in the temp-presence namespace counts; the instanceof check
        // also rejects one built by another provider.
        PacketExtension item = (PacketExtension) (((Message)packet).
                getExtension("item",AdhocPresenceItem.node));
        if ((item == null) || !(item instanceof AdhocPresenceItem))
        	return;

        logger.debug("Adhoc presence update received from: " + packet.getFrom());
        // The lookup in SubscriptionManager ignores case; updates from senders without a
        // subscription stop here.
        if (!subMan.isSubscribed(JID.create(packet.getFrom())))
        {
            logger.debug("No adhoc presence subscription for "+packet.getFrom()+" exists. ");
            return;
        }

        // Presences that name a user other than the message sender are discarded, so a message
        // only updates its own sender's presence.
        Set<Presence> presences = getPresencesFromSender(
            ((AdhocPresenceItem)item).getPresences(), packet.getFrom());
        Presence highest = getHighestPriorityPresence(presences);
        // Returns -1 when nothing is stored yet, so a first update with priority 0 or more passes
        // the check below.
        int prevHigh = subMan.getSubscriptionPriority(JID.create(packet.getFrom()));

        boolean doRefresh = false;
        // Computed before presenceChanged is called, so availability reflects the roster as it was
        // before this update.
        if (highest != null && rosterManager.getSubscriptionType(JID.create(highest.getFrom()))
            == RosterPacket.ItemType.from)
        {
            // check if unavailable presences were received
            doRefresh = isRefreshRequired(presences);

        }

        if (highest != null)
        {
            if (entityCapsManager != null)
            {
                // let the entity caps listener process the presence as well
                entityCapsManager.getEntityCapsListener().processPacket(highest);
            }

            // Example: with stored priority 5, an available presence of priority 3 is dropped; an
            // unavailable presence without status is accepted at any priority, and its priority
            // then becomes the stored value.
            if (checkUnavailable(highest) || highest.getPriority() >= prevHigh)
            {
                //TODO: need to find a better way other than to blanket apply the ad-hoc presence
                // unless the library provides such means
                highest.addExtension(new AdhocPresencePacketExtension());
                rosterManager.presenceChanged(highest);
                subMan.updateSubscriptionPriority(JID.create(packet.getFrom()),
                                                  highest.getPriority());
            }
            else
            {
                logger.debug("Adhoc presence update for " + packet.getFrom() + " is of lower " +
                             "priority than a previously received update.");

            }
        }

        if (doRefresh)
        {
            // The refresh uses the sender's bare address and runs after the roster has been
            // updated.
            adhocPresenceManager
                .requestAdhocPresenceSubscription(JID.getBareAddressJID(JID.create(packet.getFrom())));
        }
    }

    /**
     * Checks whether any of the received presences comes from a user the roster
     * considers unavailable.
     * @param presences
     * @return true if we need to "refresh" presence subscription, false if we don't.
     */
    private boolean isRefreshRequired(Set<Presence> presences)
    {
        if ((presences != null) && (presences.size() != 0))
        {
            Iterator<Presence> iter = presences.iterator();

            while (iter.hasNext())
            {
                Presence pres = iter.next();

                if (!rosterManager.isUserAvailable(pres.getFrom()))
                {
                    // a presence was received from a user the roster sees as unavailable
                    return true;
                }
            }
        }

        return false;
    }

    private boolean checkUnavailable(Presence presence)
    {
        // Only an unavailable presence with no status text counts here; one carrying a status is
        // handled like any other.
        if ((presence.getType().equals(Presence.Type.unavailable)) && (presence.getStatus() == null))
        {
            return true;
        }

        // Check PIDF
        PIDFExtension pidf = (PIDFExtension)
            presence.getExtension("urn:ietf:params:xml:ns:pidf");

        // A PIDF extension that marks the user Unavailable with no note counts as unavailable too.
        if ((pidf != null) &&
            (pidf.getActivities().getPresence().equals(Activities.PresenceStatus.Unavailable)) &&
            (pidf.getNote() == null))
        {
            return true;
        }

       return false;
    }

    private Set<Presence> getPresencesFromSender(Set<Presence> presences, String sender)
    {
        Set<Presence> result = new LinkedHashSet<Presence>();
        // Example: sender "a@x/r1" gives "a@x", which matches a presence from "A@X/r2"; a null
        // sender leaves senderBare null, so every presence is ignored.
        String senderBare = (sender == null) ? null : StringUtils.parseBareAddress(sender);
        for (Presence pres: presences)
        {
            String from = pres.getFrom();
            if (senderBare != null && from != null &&
                senderBare.equalsIgnoreCase(StringUtils.parseBareAddress(from)))
            {
                result.add(pres);
            }
            else
            {
                logger.debug("Ignoring adhoc presence for " + from + " received from " + sender);
            }
        }

        return result;
    }

    private Presence getHighestPriorityPresence(Set<Presence> presences)
    {
        Presence highest = null;
        for (Presence pres: presences)
        {
            // Strict greater-than keeps the first presence on ties; an empty set yields null,
            // which skips the roster update.
            if (highest == null || pres.getPriority() > highest.getPriority())
            {
                highest = pres;
            }
        }

        return highest;
    }
}
