/*
 * Builds a GET IQ that asks the room how many history messages fall between two dates, sent as a
 * count element in the muc#history namespace.
 */
package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.provider.cup.addressutils.JID;

import org.jivesoftware.smack.packet.IQ;

/**
* Class to construct a XMPP message count request
*/
public class ChatRoomHistoryMessageCountRetrievalQuery extends IQ {

        private String startDate;
        private String endDate;

	public ChatRoomHistoryMessageCountRetrievalQuery(JID roomURI, JID xmppUri,
			String packetId, String startDate, String endDate) {
		super();
		setType(IQ.Type.GET);
                setTo(roomURI.toString());
		setFrom(xmppUri.toString());
		setPacketID(packetId);
                this.startDate = startDate;
                this.endDate = endDate;
	}

        public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();
		
		sb.append("<count xmlns='http://www.jabber.com/protocol/muc#history' ");
		// Both dates are appended verbatim without escaping, so callers pass strings already in
		// server form, such as those made by getTimestampAsUTCString.
		sb.append("start='").append(startDate).append("' ");
		sb.append("end='").append(endDate).append("'/> ");
		
		return sb.toString();
 	}
}
