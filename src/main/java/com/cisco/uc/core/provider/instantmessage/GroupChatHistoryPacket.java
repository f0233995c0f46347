/*
 * Models a group chat history query or result as a Smack IQ packet: three attributes held as raw
 * strings and a list of Message stanzas, rendered as a history element in its own namespace. A
 * parsing provider fills the attributes through the setters and appends each parsed message with
 * addMessage. getChildElementXML then writes the attributes first and each message's XML in list
 * order inside the element.
 */
package com.cisco.uc.core.provider.instantmessage;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;

public class GroupChatHistoryPacket extends IQ {

        public static final String NAMESPACE = "http://www.jabber.com/protocol/muc#history";
	public static final String ELEMENTNAME = "history";

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

        /**
         * getMessages hands out this live list and setMessages swaps it whole. addMessage drops
         * null entries, so the XML loop below never meets one unless a list holding nulls is set
         * directly.
         */
        private List<Message> messages = new ArrayList<Message>();
        private String count;
        private String direction;
        private String start;


        public void addMessage(Message message) {
            if (message != null)
                messages.add(message);
        }

        public List<Message> getMessages() {
            return messages;
        }

        public void setMessages(List<Message> messages) {
            this.messages = messages;
        }

        public String getElementName() {
            return ELEMENTNAME;
        }

        public String getNamespace () {
            return NAMESPACE;
        }

        @Override public String toString() {
            return toXML();
        }

        /**
         * Returns only the history child element, so toString and toXML both yield the same text
         * with no enclosing iq wrapper.
         */
        @Override public String toXML() {
            return getChildElementXML();
        }

        @Override
        public String getChildElementXML() {
            StringBuilder sb = new StringBuilder();
            sb.append("<" + ELEMENTNAME + " count=\"" + this.count);
            sb.append("\" direction=\"");
            sb.append(this.direction);
            sb.append("\" start=\"");
            sb.append(this.start);
            sb.append("\" xmlns=\"");
            sb.append(NAMESPACE);
            sb.append("\">");
            for (Message mes : this.messages) {
                sb.append(mes.toXML());
            }
            sb.append("</" + ELEMENTNAME + ">");
            return sb.toString();
        }
}
