/*
 * Static helpers for multi-user chat that are built around one disco#info round trip.
 * getRoomConfig, doesChatRoomExist and getPersistentChatFeatures each send a query over the Smack
 * connection. Each then blocks on a packet collector, filtered by the query's packet ID, for up to
 * the configured reply timeout, and reads the features in the reply. getRoomConfig turns the
 * room's features into a GroupChatConfig; when it is given a GroupChatSignaller, it also refines
 * the permission flags from the owner and moderator lists fetched by the isUser helpers. The
 * static override domain is shared by all callers and only decides whether a room counts as
 * external.
 */
package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.common.exceptions.instantmessage.FailedToGetChatRoomConfigCoreException;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatConfig;
import com.cisco.uc.core.provider.common.instantmessage.SupportedGroupChatFeatures;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.packet.DataForm;
import org.jivesoftware.smackx.packet.DiscoverInfo;

/**
 * Has no instance state; the only mutable state is the static override domain below.
 */
public class GroupChatUtils
{
    /** logger */
    private static final Log logger = LogFactory.getLog("CUPProvider");

    /** AUTH_ERROR_CODE = 401 */
    public static final int AUTH_ERROR_CODE     = 401;
    /** NICK_CONFLICT_ERROR_CODE = 409 */
    public static final int NICK_CONFLICT_ERROR_CODE = 409;

    /**
     * Extra domain suffix that getRoomConfig treats as local; null means only the user's own
     * server counts. Being static, one value applies to every connection in the process.
     */
    private static String groupChatOverrideDomain = null;

    /**
     * Throws on a timeout or on an error reply of any type but CONTINUE. If groupChat is null, the
     * owner and moderator lookups are skipped and only flags derived from room features are set.
     * If roomSubject is null, this method leaves the subject unset.
     */
    static GroupChatConfig getRoomConfig(JID roomUri, String roomSubject, XMPPConnection connection, GroupChatSignaller groupChat) 
    throws FailedToGetChatRoomConfigCoreException    
    {
        logger.debug("get Room Config for : " + roomUri);
        
        // The reply is matched by this packet's ID, so the collector created below must exist
        // before sendPacket; otherwise a quick reply could arrive unseen.
        DiscoverInfo discoInfoPacket = new DiscoverInfo();
        discoInfoPacket.setFrom(connection.getUser());
        discoInfoPacket.setTo(roomUri.toString());

        //create a packet collector to receive the reply 
        PacketCollector packetCollector = connection.createPacketCollector(new PacketIDFilter(discoInfoPacket.getPacketID()));
        //send the QUERY packet
        connection.sendPacket(discoInfoPacket);

        //wait for results and/or timeout values
        Packet packet = packetCollector.nextResult(SmackConfiguration.getPacketReplyTimeout());
        // Cancelling after a result or a timeout takes the collector off the connection, so it no
        // longer queues packets.
        packetCollector.cancel();

        if (packet == null) 
        {
            throw new FailedToGetChatRoomConfigCoreException("did not receive a reponse from the server");
        }
        
        if ((packet.getError() != null) && (packet.getError().getType() != XMPPError.Type.CONTINUE))
        {
            throw new FailedToGetChatRoomConfigCoreException("received error code : " + packet.getError().getCode());
        }
        
        GroupChatConfig config = new GroupChatConfig();
        // The room name defaults to the unescaped node of the JID; the data form below may replace
        // it.
        config.setRoomUri(JIDAdapter.JIDToURI(roomUri));
        config.setRoomName(roomUri.getUnescapedName());

        // try to get the room name from the data form that was returned 
        DataForm dataForm = (DataForm)packet.getExtension("jabber:x:data");
        // Only the first muc#roomconfig_roomname field is read, and only its first value; a field
        // with no value keeps the default name.
        if (dataForm != null)
        {
            Iterator<FormField> formFieldIt = dataForm.getFields();
            while (formFieldIt.hasNext())
            {
                FormField form = formFieldIt.next();
                if (form.getVariable() != null && form.getVariable().equals("muc#roomconfig_roomname"))
                {
                    Iterator<String> values = form.getValues(); 
                    if (values.hasNext())
                    {
                        config.setRoomName(values.next());
                    }
                    // Stops after the name field even when it had no value, so later fields are
                    // never examined.
                    break;
                }
            }
        }

        if (roomSubject != null)
        {
            config.setSubject(roomSubject);
        }

        if (packet instanceof DiscoverInfo)
        {
            DiscoverInfo result = (DiscoverInfo)packet;

            if (result != null)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("disco#info result : " + result.getChildElementXML());
                }
                // Either spelling of each feature, underscore or hyphen, is enough to set the
                // flag.
                config.setMembersOnly(result.containsFeature("muc_membersonly") || result.containsFeature("muc-members-only"));
                config.setPersistRoom(result.containsFeature("muc_persistent") || result.containsFeature("persistent"));
                config.setAnonymousUsersAllowed(result.containsFeature("muc-anonymous") || result.containsFeature("muc_anonymous"));
                config.setXHTMLRemoved(result.containsFeature("muc-strip-xhtml"));
                JID localUser = JID.create(connection.getUser());
                if (logger.isDebugEnabled())
                {
                    logger.debug("localUserDomain : " + localUser.getEscapedServer());
                }
                if (roomUri.toString().endsWith(localUser.getEscapedServer()) || (groupChatOverrideDomain != null && roomUri.toString().endsWith(groupChatOverrideDomain)))
                {
                    config.setExternalDomain(false);
                }
                else
                {
                    config.setExternalDomain(true);
                }
                // nonCSFConfig is false only when all five hold: members-only, no anonymous users,
                // and the muc-show-unavailable, muc_unsecured and muc_unmoderated features.
                // Missing any one makes it true.
                if (config.isMembersOnly() && 
                        !config.isAnonymousUsersAllowed() && 
                        result.containsFeature("muc-show-unavailable") && 
                        result.containsFeature("muc_unsecured") && 
                        result.containsFeature("muc_unmoderated"))
                {
                    config.setNonCSFConfig(false);
                }
                else
                {
                    config.setNonCSFConfig(true);
                }

                // set which features participants can do (set for restricted and non-restricted chat rooms)
                if (config.isMembersOnly())
                {
                    // Members-only rooms take the invite right from muc-members-invite, open rooms
                    // from muc-invite-participant.
                    config.setAllowParticipantsToInviteOthers(result.containsFeature("muc-members-invite"));
                }
                else
                {
                    config.setAllowParticipantsToInviteOthers(result.containsFeature("muc-invite-participant"));
                }

                // by default, inviting others follows the room's participant invite setting
                config.setInviteOthersAllowed(config.isAllowParticipantsToInviteOthers());

                // determine if local users is a moderator -- if so then they can do the following
                //      - invite others to the chat room
                //      - remove participants if external domain or non-CSF config

                // determine if local user is an owner -- if so then they can do the following
                //      - update the chat room configuration
                //      - remove participants
                //      - destroy the chat room
                if (groupChat != null)
                {
                    // Each role check fetches its list from the server through groupChat; a failed
                    // fetch counts as not holding the role rather than raising an error.
                    boolean isModerator = isUserAModerator(StringUtils.parseBareAddress(connection.getUser()), groupChat);
                    if (isModerator)
                    {
                        // Moderators may always invite, overriding the room-level value copied
                        // above; removing participants also needs an external domain or a nonCSF
                        // config.
                        config.setInviteOthersAllowed(true);
                        if (config.isExternalDomain() || config.isNonCSFConfig())
                        {
                            config.setRemoveParticipantsAllowed(true);
                        }
                    }

                    // Ownership grants removal whatever the domain and nonCSF checks that limit
                    // moderators.
                    if (isUserAnOwner(JID.create(connection.getUser()), groupChat))
                    {
                        config.setConfigUpdateAllowed(true);
                        config.setRemoveParticipantsAllowed(true);
                        config.setDestroyChatRoomAllowed(true);
                    }

                    // Any participant may change the subject if the room advertises
                    // muc-subj-participant. Otherwise only a moderator may, and only when
                    // muc-subj-moderator is present. With neither feature the flag is not set
                    // here.
                    if (result.containsFeature("muc-subj-participant"))
                    {
                        config.setSubjectUpdateAllowed(true);
                    }
                    else if (result.containsFeature("muc-subj-moderator") && isModerator)
                    {
                        config.setSubjectUpdateAllowed(true);
                    }
                }
            }
        }
        
        if (logger.isDebugEnabled())
        {
            logger.debug("config : " + config);
        }
        
        return config;
    }

    /**
     * Compares bare addresses, so any resource on the user's JID matches an owner entry. The loop
     * does not stop at the first match, and the result is false when the owner list cannot be
     * fetched.
     */
    static boolean isUserAnOwner(JID userJid, GroupChatSignaller groupChat)
    {
        JID bareAddressJID = JID.getBareAddressJID(userJid);

        Collection<GroupChatUser> owners;
        boolean isOwner = false;
        try
        {
            owners = groupChat.getOwners();
            for (GroupChatUser user : owners)
            {
                JID affiliateBareAddressJID = JID.getBareAddressJID(JID.create(user.getJid()));
                if (bareAddressJID.equals(affiliateBareAddressJID))
                {
                    isOwner = true;
                }
            }
        }
        catch (XMPPException ex)
        {
            logger.info("unable to get owner list from server : " + ex.getMessage());
        }

        logger.debug("jid : " + userJid + " isOwner : " + isOwner);
        return isOwner;
    }

    /**
     * Uses the same bare-address matching as isUserAnOwner, but against the admin list; a failed
     * fetch yields false.
     */
    static boolean isUserAnAdmin(JID userJid, GroupChatSignaller groupChat)
    {
        JID bareAddressJID = JID.getBareAddressJID(userJid);

        Collection<GroupChatUser> admins;
        boolean isAdmin = false;
        try
        {
            admins = groupChat.getAdmins();
            for (GroupChatUser occupant : admins)
            {
                JID affiliateBareAddressJID = JID.getBareAddressJID(JID.create(occupant.getJid()));
                if (bareAddressJID.equals(affiliateBareAddressJID))
                {
                    isAdmin = true;
                }
            }
        }
        catch (XMPPException ex)
        {
            logger.info("unable to get admin list from server : " + ex.getMessage());
        }

        logger.debug("jid: " + userJid + " isAdmin : " + isAdmin);
        return isAdmin;
    }

    static boolean isUserAModerator(String userJid, GroupChatSignaller groupChat)
    {
        String userUri = StringUtils.parseBareAddress(userJid);

        Collection<GroupChatUser> moderators;
        boolean isModerator = false;
        try
        {
            moderators = groupChat.getModerators();
            for (GroupChatUser user : moderators)
            {
                if (userUri.equals(StringUtils.parseBareAddress(user.getJid())))
                {
                    isModerator = true;
                }
            }
        }
        catch (XMPPException ex)
        {
            logger.info("unable to get moderator list from server : " + ex.getMessage());
        }

        logger.debug("jid: " + userJid + " isModerator : " + isModerator);
        return isModerator;
    }

    /**
     * Checks whether the given address belongs to the user of the connection.
     * 
     * @param xmppConnection connection of the local user
     * @param uri address to check
     * @return true if the bare addresses match
     */
    public static boolean isLocalUser(XMPPConnection xmppConnection, JID uri)
    {
        boolean result = false;
        // Both sides are reduced to bare addresses, so the same user on a different resource still
        // counts as local.
        JID localUserUri = JID.getBareAddressJID(JID.create(xmppConnection.getUser()));
        if (localUserUri != null)
        {
            result = localUserUri.equals(JID.getBareAddressJID(uri));
        }
        logger.debug("isLocalUser : " + result);
        return result;
    }

    /**
     * Returns true unless the connection or JID is null, no reply arrives in time, or the reply
     * carries error code 404 (or item-not-found). Any other error still counts as the room existing.
     */
    static boolean doesChatRoomExist(JID roomJID, XMPPConnection connection) 
    {
        if (connection == null)
        {
            logger.warn("Connection is null");
            return false;
        }
        
        if (roomJID == null)
        {
            logger.warn("roomJID is null");
            return false;
        }
        
        DiscoverInfo discoInfoPacket = new DiscoverInfo();
        discoInfoPacket.setFrom(connection.getUser());
        discoInfoPacket.setTo(roomJID.toString());

        //create a packet collector to receive the reply 
        PacketCollector packetCollector = connection.createPacketCollector(new PacketIDFilter(discoInfoPacket.getPacketID()));
        //send the QUERY packet
        connection.sendPacket(discoInfoPacket);

        //wait for results and/or timeout values
        Packet packet = packetCollector.nextResult(SmackConfiguration.getPacketReplyTimeout());
        packetCollector.cancel();

        boolean result = true;
        if (packet == null) 
        {
            logger.debug("packet is null");
            result = false;
        }
        else if ((packet.getError() != null) && (getErrorCode(packet.getError()) == 404))
        {
            // getErrorCode also maps an item-not-found condition that has no numeric code to 404,
            // so either form marks the room as absent.
            result = false;
        }
        
        logger.debug("result= " + result);
        return result;
    }

    /** The conditions a room answers a join or a lookup with (401, 403, 404, 407, 409). */
    private static final XMPPError.Condition[] ROOM_ERROR_CONDITIONS = { XMPPError.Condition.not_authorized,
            XMPPError.Condition.forbidden, XMPPError.Condition.item_not_found, XMPPError.Condition.registration_required,
            XMPPError.Condition.conflict };

    /**
     * The error's code; for an error that names only its condition (item-not-found and the like,
     * without the old code attribute) the code that condition stands for.
     */
    static int getErrorCode(XMPPError error)
    {
        // A code of zero or less means the error had no numeric code; only then is the condition
        // name looked up.
        if (error.getCode() <= 0)
        {
            for (XMPPError.Condition condition : ROOM_ERROR_CONDITIONS)
            {
                // getCondition returns a string, so each enum value is compared by its toString
                // form. A condition not in the list falls through, and the original non-positive
                // code is returned.
                if (condition.toString().equals(error.getCondition()))
                {
                    // Building a throwaway XMPPError from the condition lets Smack supply the code
                    // tied to it; for example, item_not_found gives 404.
                    return new XMPPError(condition).getCode();
                }
            }
        }
        return error.getCode();
    }

    /**
     * Waits at most 5 seconds and ignores the boolean from await, so a timeout and the count
     * reaching zero both simply return. A null latch returns at once; an interrupt is logged, not
     * rethrown.
     */
    static void waitForCountDownLatch(CountDownLatch latch)
    {
        if (latch != null)
        {
            try
            {
                logger.debug("waiting on latch");
                latch.await(5, TimeUnit.SECONDS);
                logger.debug("finished waiting on latch");
            }
            catch (InterruptedException ex)
            {
                logger.warn("waiting on latch interrupted", ex);
            }
        }
    }


    /**
     * Queries the multi-user chat service itself, not a room. Returns an empty set on a timeout,
     * on any error reply or on a reply that is not DiscoverInfo, which looks the same as a service
     * with neither feature.
     */
    static Collection<SupportedGroupChatFeatures> getPersistentChatFeatures(XMPPConnection connection, String multiUserChatServiceName)
    {
        DiscoverInfo discoInfoPacket = new DiscoverInfo();
        discoInfoPacket.setFrom(connection.getUser());
        discoInfoPacket.setTo(multiUserChatServiceName);

        //create a packet collector to receive the reply 
        PacketCollector packetCollector = connection.createPacketCollector(new PacketIDFilter(discoInfoPacket.getPacketID()));
        //send the QUERY packet
        connection.sendPacket(discoInfoPacket);

        //wait for results and/or timeout values
        Packet packet = packetCollector.nextResult(SmackConfiguration.getPacketReplyTimeout());
        packetCollector.cancel();

        Set<SupportedGroupChatFeatures> result = new HashSet<SupportedGroupChatFeatures>();
        if ((packet != null) && (packet.getError() == null))
        {
            if (packet instanceof DiscoverInfo)
            {
                DiscoverInfo discoInfoResult = (DiscoverInfo)packet;

                // check if the multi-user chat service is persistent
                if (discoInfoResult.containsFeature("http://www.jabber.com/schemas/muc#persistent"))
                {
                    result.add(SupportedGroupChatFeatures.PERSISTENT_GROUP_CHAT);
                }

                // check if the multi-user chat service provides persistent history
                if (discoInfoResult.containsFeature("http://www.jabber.com/protocol/muc#history"))
                {
                    result.add(SupportedGroupChatFeatures.PERSISTENT_GROUP_CHAT_HISTORY);
                }
            }
        }
        
        logger.debug("result= " + result);
        return result;
    }
    
    /**
     * Applies to every later getRoomConfig call; passing null drops the override.
     */
    public static void setGroupChatOverrideDomain(String groupChatOverrideDomain)
    {
        GroupChatUtils.groupChatOverrideDomain = groupChatOverrideDomain;
    }
    
}
