package com.cisco.uc.core.provider.instantmessage;

import org.jivesoftware.smack.packet.IQ;

/**
 * Packet extension for history of messages in Group Chat rooms.
 * <pre>
 * <count> - element that give the number of messages in history.
 * </pre>
 * For example:
 *
 * {@code <count>4</count>}
 *
 */
                
public class GroupChatHistoryMessageCountPacket extends IQ {
/**
 * namespace of the stanza extension.
 */
    public static final String NAMESPACE = "http://www.jabber.com/protocol/muc#history";

    /**
     * element name of the stanza extension.
     */
    public static final String ELEMENTNAME = "count";

    /**
     * Kept as the raw parsed text; GroupChatHistoryManagerImpl converts it with Integer.parseInt.
     */
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getElementName() {
        return ELEMENTNAME;
    }

    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public String toString() {
        return toXML();
    }   

    /**
     * Returns only the <count> child, with no iq wrapper, so toString shows just that element.
     */
    @Override
    public String toXML() {
        return getChildElementXML();
    }
    
    @Override
    public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();

        // For count "4" this gives <count  xmlns="...">4</count>, with two spaces before xmlns.
        sb.append("<").append(ELEMENTNAME).append(" ");
        sb.append(" xmlns=\"").append(NAMESPACE).append("\">");
        sb.append(count).append("</").append(ELEMENTNAME).append(">");
        return sb.toString();
    }  
}
