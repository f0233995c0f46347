/*
 * Carries the room name and invite text of a group chat invite, identified by the invite element
 * in its own namespace. Both values start null and are filled only through the setters.
 */
package com.cisco.uc.core.provider.instantmessage;

import org.jivesoftware.smack.packet.PacketExtension;

/**
 * This class represents the WebEx Connect invite to an MUC group.
 */
public class WebExGroupChatInvitePacketExtension implements PacketExtension {

    /**
     * Public so a parser can check the element it is positioned on against ELEMENT before building
     * this object.
     */
    public static final String NAMESPACE = "http://webex.com/connect/muc/invite";
    public static final String ELEMENT = "invite";
    
    private String inviteMessage = null;
    private String roomName = null;
    
    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public String toXML() {
        return null;
    }

    public String getInviteMessage() {
        return inviteMessage;
    }

    public void setInviteMessage(String inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
    
}
