package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EventCounts complex type.
 *
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="EventCounts">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="conversationTotal" type="{http://www.w3.org/2001/XMLSchema}unsignedInt"/>
 *         &lt;element name="voiceMailTotal" type="{http://www.w3.org/2001/XMLSchema}unsignedInt"/>
 *         &lt;element name="unreadConversationCount" type="{http://www.w3.org/2001/XMLSchema}unsignedShort"/>
 *         &lt;element name="unreadVoiceMailCount" type="{http://www.w3.org/2001/XMLSchema}unsignedShort"/>
 *         &lt;element name="deletedConversationCount" type="{http://www.w3.org/2001/XMLSchema}unsignedShort"/>
 *         &lt;element name="deletedVoiceMailCount" type="{http://www.w3.org/2001/XMLSchema}unsignedShort"/>
 *         &lt;element name="deletedUnreadConversationCount" type="{http://www.w3.org/2001/XMLSchema}unsignedShort"/>
 *         &lt;element name="deletedUnreadVoiceMailCount" type="{http://www.w3.org/2001/XMLSchema}unsignedShort"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventCounts", propOrder = {
    "conversationTotal",
    "voiceMailTotal",
    "unreadConversationCount",
    "unreadVoiceMailCount",
    "deletedConversationCount",
    "deletedVoiceMailCount",
    "deletedUnreadConversationCount",
    "deletedUnreadVoiceMailCount"
})
public class EventCounts {

    // unsignedInt ranges from 0 to 4,294,967,295, which is past int's maximum of 2,147,483,647, so
    // the totals are held in long. @XmlSchemaType keeps the schema type as unsignedInt rather than
    // long. Every field here is primitive, so a missing element reads as 0.
    @XmlSchemaType(name = "unsignedInt")
    protected long conversationTotal;
    @XmlSchemaType(name = "unsignedInt")
    protected long voiceMailTotal;
    // unsignedShort ranges from 0 to 65,535, which is past short's 32,767, so the counters are
    // held in int. Each of the six counters therefore tops out at 65,535, while the totals can be
    // far larger. For example, 70,000 unread conversations has no valid value here.
    @XmlSchemaType(name = "unsignedShort")
    protected int unreadConversationCount;
    @XmlSchemaType(name = "unsignedShort")
    protected int unreadVoiceMailCount;
    @XmlSchemaType(name = "unsignedShort")
    protected int deletedConversationCount;
    @XmlSchemaType(name = "unsignedShort")
    protected int deletedVoiceMailCount;
    @XmlSchemaType(name = "unsignedShort")
    protected int deletedUnreadConversationCount;
    @XmlSchemaType(name = "unsignedShort")
    protected int deletedUnreadVoiceMailCount;

    /**
     * Gets the value of the conversationTotal property.
     *
     */
    public long getConversationTotal() {
        return conversationTotal;
    }

    /**
     * Sets the value of the conversationTotal property.
     *
     */
    public void setConversationTotal(long value) {
        // Callers must keep this in the range 0 to 4,294,967,295. The setter stores any long
        // unchanged, and the value is written as given.
        this.conversationTotal = value;
    }

    /**
     * Gets the value of the voiceMailTotal property.
     *
     */
    public long getVoiceMailTotal() {
        return voiceMailTotal;
    }

    /**
     * Sets the value of the voiceMailTotal property.
     *
     */
    public void setVoiceMailTotal(long value) {
        this.voiceMailTotal = value;
    }

    /**
     * Gets the value of the unreadConversationCount property.
     *
     */
    public int getUnreadConversationCount() {
        return unreadConversationCount;
    }

    /**
     * Sets the value of the unreadConversationCount property.
     *
     */
    public void setUnreadConversationCount(int value) {
        // Callers must keep this and the other counters in the range 0 to 65,535. The setter
        // stores any int unchanged.
        this.unreadConversationCount = value;
    }

    /**
     * Gets the value of the unreadVoiceMailCount property.
     *
     */
    public int getUnreadVoiceMailCount() {
        return unreadVoiceMailCount;
    }

    /**
     * Sets the value of the unreadVoiceMailCount property.
     *
     */
    public void setUnreadVoiceMailCount(int value) {
        this.unreadVoiceMailCount = value;
    }

    /**
     * Gets the value of the deletedConversationCount property.
     *
     */
    public int getDeletedConversationCount() {
        return deletedConversationCount;
    }

    /**
     * Sets the value of the deletedConversationCount property.
     *
     */
    public void setDeletedConversationCount(int value) {
        this.deletedConversationCount = value;
    }

    /**
     * Gets the value of the deletedVoiceMailCount property.
     *
     */
    public int getDeletedVoiceMailCount() {
        return deletedVoiceMailCount;
    }

    /**
     * Sets the value of the deletedVoiceMailCount property.
     *
     */
    public void setDeletedVoiceMailCount(int value) {
        this.deletedVoiceMailCount = value;
    }

    /**
     * Gets the value of the deletedUnreadConversationCount property.
     *
     */
    public int getDeletedUnreadConversationCount() {
        return deletedUnreadConversationCount;
    }

    /**
     * Sets the value of the deletedUnreadConversationCount property.
     *
     */
    public void setDeletedUnreadConversationCount(int value) {
        this.deletedUnreadConversationCount = value;
    }

    /**
     * Gets the value of the deletedUnreadVoiceMailCount property.
     *
     */
    public int getDeletedUnreadVoiceMailCount() {
        return deletedUnreadVoiceMailCount;
    }

    /**
     * Sets the value of the deletedUnreadVoiceMailCount property.
     *
     */
    public void setDeletedUnreadVoiceMailCount(int value) {
        this.deletedUnreadVoiceMailCount = value;
    }

}
