/*
 * Builds a disco#info get request addressed to a JID for one node, and Smack writes its child
 * element from getChildElementXML.
 */
package com.cisco.uc.core.provider.cup.entitycapabilities;

import com.cisco.uc.core.provider.cup.addressutils.JID;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * @brief This is a custom IQ stanza created to initiate a caps discovery query
 *
 */
public class CapsDiscoveryQuery extends IQ {

    private String node;

    public CapsDiscoveryQuery(JID to, String node, String packetId) {
        this.node = node;
        this.setType(Type.GET);
        this.setTo(to.toString());
        this.setPacketID(packetId);
    }

    /**
     * Unlike the other constructor, this one sets no packet ID.
     */
    public CapsDiscoveryQuery(JID to, String node) {
        this.node = node;
        this.setType(Type.GET);
        this.setTo(to.toString());
    }

    public String getChildElementXML() {
        // Escaping the node keeps quotes or ampersands in it from breaking the attribute.
        return "<query xmlns='http://jabber.org/protocol/disco#info' node='" + StringUtils.escapeForXML(node)
                + "'/>";
    }

}
