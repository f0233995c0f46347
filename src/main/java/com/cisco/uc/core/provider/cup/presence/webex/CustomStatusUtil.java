package com.cisco.uc.core.provider.cup.presence.webex;

import com.cisco.uc.core.common.presence.IMStateCore;
import com.cisco.uc.core.common.presence.PhoneStateCore;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;

/**
 * Static utility functions to help parse and apply WebEx Custom
 * Status extensions
 * 
 */
public class CustomStatusUtil {
    
    static final Log logger = LogFactory.getLog("CUPProvider");
    
    /**
     * Takes a custom status packet and determines the associated CustomStatus
     * states by bitwise operations against the known enum.
     * 
     * @param csPacket  packet carrying the WebEx CustomStatus value
     * @return  List<CustomStatus> representing the Custom Status, or null if the packet or its value is missing
     * @see CustomStatus
     */
    protected static List<CustomStatus> processCustomStatusPacketExtension(CustomStatusPacketExtension csPacket) {
        
        if (csPacket == null) {
            logger.error("packet == null");
            return null;
        }
        
        Integer customStatus = csPacket.getValue();
        
        if (customStatus == null) {
            logger.error("value == null");
            return null;
        }
        
        List<CustomStatus> results = new ArrayList<CustomStatus>();
        
        // Every known flag whose bit is set is added in enum order; 0x0012 yields CSB_INVOIP and
        // CSB_INWBXMEETING. Unknown bits are ignored, and 0 yields an empty list.
        for (CustomStatus status : CustomStatus.values()) {
            if ((status.getMask() & customStatus) != 0)
                results.add(status);
        }
        
        return results;
    }
    
    
    /**
     * Applies a WebEx CustomStatusPacketExtension to a PresenceDataCore
     * 
     * <p>
     * In general, if the user is on the phone or in a meeting
     *   A. InstantMessagingState = IMStateCore.ONLINE
     *   B. PresenceStateCore = PresenceStateCore.BUSY
     * 
     * @param presenceDataCore  PresenceDataCore to modify
     * @param presenceStanza    Presence stanza with potential WebEx Custom Status.
     * @see CustomStatusPacketExtension
     * @see #processCustomStatusPacketExtension(CustomStatusPacketExtension)
     */
    public static void applyCustomStatusExtensionToPresenceDataCore(PresenceDataCore presenceDataCore, Presence presenceStanza) {
        
        // Null arguments are logged, and the presence data is left unchanged.
        if (presenceDataCore == null) {
            logger.error("presenceDataCore == null");
            return;
        }
        
        if (presenceStanza == null) {
            logger.error("presence == null");
            return;
        }
        
        // The cast below assumes the extension under this element and namespace was built by
        // CustomStatusPacketExtensionProvider.
        PacketExtension packetExtension = presenceStanza.getExtension(CustomStatusPacketExtension.ELEMENTNAME,CustomStatusPacketExtension.NAMESPACE);
        if (packetExtension == null) {
            return;
        }
        CustomStatusPacketExtension csPacketExtension = (CustomStatusPacketExtension) packetExtension;
        
        List<CustomStatus> csList = CustomStatusUtil.processCustomStatusPacketExtension(csPacketExtension);
        if (csList == null) {
            return;
        }
        
        // CSB_INDS and the security-level flags fall outside the switch and change nothing. Each
        // handled flag sets presence to BUSY, so later flags see BUSY in checkOnline. For an
        // UNAVAILABLE user with 0x0030, the second meeting flag therefore still sets IM to ONLINE.
        for (CustomStatus status : csList) {
            switch (status) {
            case CSB_INVOIP: /* voice call */
                applyBusyOnThePhone(presenceDataCore);
                break;
            case CSB_INVIDEO: /* video call */
                applyBusyOnThePhone(presenceDataCore);
                break;
            case CSB_INPHONE: /* phone call */
                applyBusyOnThePhone(presenceDataCore);
                break;
            case CSB_INWBXMEETING: /* in a WebEx meeting */
                applyBusyInAMeeting(presenceDataCore);
                break;
            case CSB_INOLMEETING:
                applyBusyInAMeeting(presenceDataCore);
                break;
            case CSB_INTELECONF: /* in a teleconference */
                applyBusyOnThePhone(presenceDataCore);
                break;
            }
        }
    }
    
    /**
     * Apply changes to presenceDataCore when user is On The Phone according to WebEx Custom Status extensions
     * 
     * @param presenceDataCore
     */
    private static void applyBusyOnThePhone(PresenceDataCore presenceDataCore) {
        presenceDataCore.getPhoneAvailability().setHasPhone(true);
        presenceDataCore.getPhoneAvailability().setPhoneState(PhoneStateCore.OFF_HOOK);
        // The IM state is set to ONLINE here regardless of presence; only the meeting path depends
        // on checkOnline alone.
        presenceDataCore.setInstantMessagingState(IMStateCore.ONLINE);
        // This runs before BUSY is written, so it sees the presence state in effect before this
        // flag.
        checkOnline(presenceDataCore);
        // BUSY is written last and replaces any earlier state, including UNAVAILABLE and UNKNOWN.
        presenceDataCore.setPresenceState(PresenceStateCore.BUSY);
    }
    
    /**
     * Apply changes to presenceDataCore when user is In A Meeting in the WebEx Custom Status extensions
     * 
     * @param presenceDataCore
     */
    private static void applyBusyInAMeeting(PresenceDataCore presenceDataCore) {
        presenceDataCore.setInMeeting(true);
        // This is the only IM change on the meeting path, so an UNAVAILABLE or UNKNOWN user keeps
        // their IM state but still becomes BUSY.
        checkOnline(presenceDataCore);
        presenceDataCore.setPresenceState(PresenceStateCore.BUSY);
    }
    
    /**
     * If the user is not unavailable or unknown, sets the instant messaging state to online.
     * 
     * @param presenceDataCore
     */
    private static void checkOnline(PresenceDataCore presenceDataCore) {
        if (presenceDataCore.getPresenceState() != PresenceStateCore.UNAVAILABLE && 
            presenceDataCore.getPresenceState() != PresenceStateCore.UNKNOWN)
            presenceDataCore.setInstantMessagingState(IMStateCore.ONLINE);
    }
   
}
