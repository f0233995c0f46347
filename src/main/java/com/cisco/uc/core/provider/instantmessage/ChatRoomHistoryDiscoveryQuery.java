/*
 * Builds a GET IQ that asks the room for its disco#info data; the constructor sets type, addresses
 * and the caller's packet ID, so a collector can match the reply by that ID.
 */
package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.provider.cup.addressutils.JID;

import org.jivesoftware.smack.packet.IQ;

/**
* Class to send history-related discovery information query to the MUC service.
*/

public class ChatRoomHistoryDiscoveryQuery extends IQ {

	public ChatRoomHistoryDiscoveryQuery(JID roomURI, JID xmppUri, String packetId) {
		super();
		setType(IQ.Type.GET);
		setTo(roomURI.toString());
		setFrom(xmppUri.toString());
		setPacketID(packetId);
	}

	public String getChildElementXML() {
		return "<query xmlns=\"http://jabber.org/protocol/disco#info\"/>";
	}
}
