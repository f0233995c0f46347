/*
 * Builds a GET IQ that asks the room for up to a given number of history messages from a start
 * date onward, sent as a history element in the muc#history namespace.
 */
package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.provider.cup.addressutils.JID;

import org.jivesoftware.smack.packet.IQ;

/**
* Class to construct a XMPP message retrieval request
*/
public class ChatRoomHistoryMessagesRetrievalQuery extends IQ {
        private String startDate;
        private int noOfMessagesToRetrieve;

	public ChatRoomHistoryMessagesRetrievalQuery(JID roomURI, JID xmppUri,
			String packetId, String startDate, int noOfMessagesToRetrieve) {
		super();
		setType(IQ.Type.GET);
                setTo(roomURI.toString());
                setFrom(xmppUri.toString());
		setPacketID(packetId);
                this.startDate = startDate;
                this.noOfMessagesToRetrieve = noOfMessagesToRetrieve;
	}

        public String getChildElementXML() {
	    StringBuilder sb = new StringBuilder();
		
                sb.append("<history xmlns='http://www.jabber.com/protocol/muc#history' ");
		sb.append("start='").append(startDate).append("' ");
		// A forward direction makes each page run from startDate toward later messages, so a
		// caller can page on by passing the last message's timestamp as the next start.
		sb.append("direction='forward' ");
                sb.append("count='").append(noOfMessagesToRetrieve).append("'/>");
		return sb.toString();
	}
}
