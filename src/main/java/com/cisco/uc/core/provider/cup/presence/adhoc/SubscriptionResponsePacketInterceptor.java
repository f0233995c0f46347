/*
 * Adds the adhoc notify feature to each outgoing disco#info packet addressed to a JID held in the
 * shared SubscriptionManager. Only subscribed contacts are told of interest in the temp-presence
 * node this way.
 */
package com.cisco.uc.core.provider.cup.presence.adhoc;

import com.cisco.uc.core.provider.cup.addressutils.JID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.PacketInterceptor;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.packet.DiscoverInfo;

public class SubscriptionResponsePacketInterceptor implements PacketInterceptor
{
    private final Log logger = LogFactory.getLog("CUPProvider");
    private SubscriptionManager subMan;

    public SubscriptionResponsePacketInterceptor(SubscriptionManager subMan)
    {
        this.subMan = subMan;
    }

    public void interceptPacket(Packet packet)
    {
        if ((packet != null) && (packet instanceof DiscoverInfo))
        {   
            String to = ((DiscoverInfo)packet).getTo();
            
            // The recipient lookup ignores case; packets to any other recipient go out unchanged.
            if (!subMan.isSubscribed(JID.create(to)))
            {
            	// only disco info sent to subscribed users gets the adhoc feature
            	return;
            }
            
            ((DiscoverInfo)packet).addFeature(AdhocPresenceManagerImpl.adhocPresenceNameSpace);
            logger.debug("Intercepting Disco#Info to add " +
                         "adhoc subscription: " + ((DiscoverInfo)packet).toXML());
        }
    }
}
