package com.cisco.uc.core.provider.cup.roster;

import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.provider.cup.CupProviderImpl;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.connection.ConnectionManagerImpl;
import com.cisco.uc.core.provider.cup.presence.adhoc.AdhocPresenceManager;
import com.cisco.uc.core.provider.cup.presence.webex.CustomStatusUtil;
import com.cisco.uc.core.provider.cup.utils.XMPPUtil;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Handles inbound XMPP presence. It drops another user's update when its priority is below that
 * user's best known presence. It drops a self update unless it comes from this connection's own
 * resource.
 */
public class XMPPPresenceChangeHandler extends PresenceChangeHandler
{

    public XMPPPresenceChangeHandler(CupProviderImpl cupProviderController,
            ConnectionManagerImpl connectionManager,
            AdhocPresenceManager adhocPresenceManager,
            LocalPresenceStore localPresenceStore)
    {
        this.cupProvider = cupProviderController;
        this.connectionManager = connectionManager;
        this.adhocPresenceManager = adhocPresenceManager;
        this.localPresenceStore = localPresenceStore;
    }

    @Override
    public void clear()
    {
    }

    /**
     * Inbound jabber from a client or cucm
     *
     * @param presence Presence of an entity (user or cucm)
     */
    @Override
    public void presenceChanged(Presence presence)
    {
        // The best presence is looked up by bare address, so the priority test compares across all
        // of the sender's resources. Because the test is a strict less-than, an equal priority is
        // still processed.
        Presence bestPresence = this.getBestPresenceByURI(StringUtils.parseBareAddress(presence
                .getFrom()));
        boolean isFromMyUser = this.isFromMyUser(presence);

        // Ignore updates from other users' resources of lower priority than
        // their best known presence
        if (!isFromMyUser
                && (bestPresence != null && presence.getPriority() < bestPresence.getPriority()))
        {
            logger.debug("Presence update for: " + presence.getFrom()
                    + " is of lower priority and/or availability than: "
                    + bestPresence.getFrom()
                    + ". Update will be ignored");
            return;
        }

        PresenceDataCore presenceData = new PresenceDataCore();

        // Presence Data populated
        JID jid = JID.getBareAddressJID(JID.create(presence.getFrom()));
        String status = presence.getStatus();
        presenceData.setPresenceState(XMPPUtil.mapXMPPPresenceToCSFPresence(presence));

        // Check presence for custom Webex status and update the presence data
        // core object
        CustomStatusUtil.applyCustomStatusExtensionToPresenceDataCore(presenceData, presence);

        RosterEntry rosterEntry = this.getRoster().getEntry(
                JID.getBareAddressJID(jid).toString());

        logger.debug("Received presence update from " + jid + ", " + status + ", " + presence);

        // Check if this is an ad-hoc presence and merge ad hoc status
        // appropriately
        // If this isn't an ad hoc presence then apply subscription state
        if (!XMPPUtil.checkAdhocPresence(presence, presenceData))
        {
            // Update presence data core from subscription state
            PresenceSubscriptionStateHelper.applySubscriptionState(presence, presenceData,
                    rosterEntry);
        }

        // Add status if presence is available
        if (status != null && presence.isAvailable())
        {
            presenceData.setCustomMessage(status);
        }

        // A self update that comes from any other resource returns before any listener is
        // notified. Presence from the user's other clients never reaches the provider or the
        // listeners.
        if (isFromMyUser)
        {
            // Self presence updates are only accepted from the resource of
            // this connection
            if (!this.isFromMyResource(presence))
            {
                logger.info("Self presence update from resource: " + presence.getFrom()
                        + " will be ignored.");

                return;
            }

            // A self update has arrived, so this is no longer the first self
            // presence
            this.localPresenceStore.setFirstSelfPresence(false);

            // Only an available self presence updates the local stores, refreshes subscriptions,
            // pushes presence to group chats and sets the self-update flag. An unavailable self
            // presence still notifies, but without the flag.
            if (presence.isAvailable())
            {
                // Update our user presence store
                this.updateLocalPresenceStores(presence, presenceData);

                // Any subscriptions for this user were in pending state pending
                // this
                // change in availability. So reset and check if still
                // pending/required
                this.refreshFromSubscriptions();

                // Provide me user presence to all group chats that I am part
                // of
                this.publishMyPresenceToGroupChats(presence);

                // Presence object was a notification of change. Set Boolean to
                // true to indicate that this is
                // a self presence update
                presenceData.setSelfPresenceUpdate(true);
            }

            // If Self Presence Update notify listener
            // Directly invoke the p2pPresenceChanged in this scenario, all
            // other use the presenceChanged().
            this.cupProvider.p2pPartyPresenceChanged(jid, presenceData);
        }

        // For an accepted self update, listeners are reached both through p2pPartyPresenceChanged
        // above and through this call.
        this.publishPresenceUpdatesToListeners(presenceData, jid);

        logger.debug("Finished presenceChanged for " + jid);
    }

    private boolean isFromMyResource(Presence presence)
    {
        // The sender's full address, including the resource, must equal the connection user
        // exactly. The result is false when the presence or the connection is null.
        return presence != null && this.getConnection() != null ? org.apache.commons.lang.StringUtils.equals(this
                .getConnection().getUser(), presence.getFrom()) : false;
    }
}
