/*
 * Sorts a packet's extensions by runtime type into one field per kind, so callers read each kind
 * through a getter instead of scanning the collection themselves. The constructor walks the
 * collection once, and handleExtension sends each element to a small handler that stores it. The
 * getters then return what was stored, and a field whose kind never appeared stays null. When two
 * extensions of the same kind appear, the one met later in iteration order replaces the earlier
 * one. Chat state is kept as a ChatState enum value rather than as the extension object.
 */
package com.cisco.uc.core.provider.instantmessage;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smackx.ChatState;
import org.jivesoftware.smackx.packet.ChatStateExtension;
import org.jivesoftware.smackx.packet.DelayInformation;
import org.jivesoftware.smackx.packet.MUCUser;
import org.jivesoftware.smackx.packet.MessageEvent;
import org.jivesoftware.smackx.packet.XHTMLExtension;

/**
 * This class is an abstraction to manage Packet Extensions.
 */
public class PacketExtensionManager {
    
    final Log logger = LogFactory.getLog("CUPProvider");
    
    /**
     * Null until a ChatStateExtension is seen; holds the enum value derived from the extension's
     * element name, not the extension itself.
     */
    private ChatState chatStateData = null;
    private MessageEvent messageEventData = null;
    private DelayInformation delayedInformationData = null;
    private XHTMLExtension xhtmlExtension = null;
    private MUCUser mucUserExtension = null;
    private HeadersExtension headersExtension = null;
    private WebExGroupChatInvitePacketExtension webExGroupChatInvitePacketExtension = null;

    /**
     * The collection must not be null, since the for-each loop would throw NullPointerException;
     * an empty collection leaves every field null.
     */
    public PacketExtensionManager(Collection<PacketExtension> packetExtensions) {
        logger.debug("Looping over extensions");
        for (PacketExtension packetExtension : packetExtensions) {
            handleExtension(packetExtension);
        }
    }
    
    /**
     * Only the first matching branch runs for an object, and any extension not of these seven
     * types is skipped without being stored or logged.
     */
    private void handleExtension(PacketExtension packetExtension) {
        if (packetExtension instanceof ChatStateExtension) {
            logger.debug("PacketExtension==ChatStateExtension");
            handleChatState((ChatStateExtension) packetExtension);
        } else if (packetExtension instanceof MessageEvent) {
            logger.debug("PacketExtension==MessageEvent");
            handleMessageEvent((MessageEvent) packetExtension);
        } else if (packetExtension instanceof DelayInformation) {
            logger.debug("PacketExtension==DelayInformation");
            handleDelayInformation((DelayInformation)packetExtension);
        } else if (packetExtension instanceof XHTMLExtension) {
            logger.debug("PacketExtension==XHTMLExtension");
            handleXHTMLExtensionInformation((XHTMLExtension)packetExtension);
        } else if (packetExtension instanceof MUCUser) {
            logger.debug("PacketExtension==MUCUser");
            handleMUCUserExtensionInformation((MUCUser)packetExtension);
        } else if (packetExtension instanceof HeadersExtension) {
            logger.debug("PacketExtension==HeadersExtension");
            handleHeadersExtensionInformation((HeadersExtension)packetExtension);
        } else if (packetExtension instanceof WebExGroupChatInvitePacketExtension) {
            logger.debug("PacketExtension==WebExGroupChatInvitePacketExtension");
            handleWebExGroupChatInvite((WebExGroupChatInvitePacketExtension)packetExtension);
        }
    }
    
    
    private void handleWebExGroupChatInvite(WebExGroupChatInvitePacketExtension packetExtension) {
        this.webExGroupChatInvitePacketExtension = packetExtension;
    }

    private void handleHeadersExtensionInformation(HeadersExtension packetExtension) {
        this.headersExtension = packetExtension;
    }

    private void handleMUCUserExtensionInformation(MUCUser packetExtension) {
        this.mucUserExtension = packetExtension;
    }

    private void handleXHTMLExtensionInformation(XHTMLExtension packetExtension) {
        this.xhtmlExtension = packetExtension;
    }

    private void handleDelayInformation(DelayInformation packetExtension) {
        delayedInformationData = packetExtension;
    }

    private void handleMessageEvent(MessageEvent packetExtension) {
        messageEventData = packetExtension;
    }

    private void handleChatState(ChatStateExtension packetExtension) {
        // valueOf matches the element name to the enum constant with exactly that spelling, so an
        // element named composing yields ChatState.composing; a name with no matching constant
        // throws IllegalArgumentException, which escapes the constructor.
        chatStateData = ChatState.valueOf(packetExtension.getElementName());
    }

    /**
     * Returns null when the collection held no ChatStateExtension; the same null-when-absent rule
     * holds for every getter below.
     */
    public ChatState getChatStateData() {
        return chatStateData;
    }
    
    public DelayInformation getDelayedInformationData() {
        return delayedInformationData;
    }
    
    public MessageEvent getMessageEventData() {
        return messageEventData;
    }

    public XHTMLExtension getXhtmlExtension() {
        return xhtmlExtension;
    }

    public MUCUser getMucUserExtension() {
        return mucUserExtension;
    }

    public HeadersExtension getHeadersExtension() {
        return headersExtension;
    }

    /**
     * @return the webExGroupChatInvitePacketExtension
     */
    public WebExGroupChatInvitePacketExtension getWebExGroupChatInvitePacketExtension() {
        return webExGroupChatInvitePacketExtension;
    }
    
}
