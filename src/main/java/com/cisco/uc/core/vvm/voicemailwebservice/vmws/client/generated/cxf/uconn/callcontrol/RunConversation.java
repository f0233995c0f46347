package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Run a conversation.
 * 
 * This method runs a conversation
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Conversation" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sessionId",
    "conversation"
})
@XmlRootElement(name = "RunConversation")
public class RunConversation {

    // Fields are bound directly (FIELD access) in propOrder order, SessionId then Conversation. A
    // renamed field must be renamed in propOrder too, or JAXBContext creation fails.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    // Conversation is carried as one plain string, and its content is not parsed or checked here.
    // A null value is omitted from the request even though the schema requires it.
    @XmlElement(name = "Conversation", required = true)
    protected String conversation;

    /**
     * Gets the value of the sessionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the conversation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConversation() {
        return conversation;
    }

    /**
     * Sets the value of the conversation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConversation(String value) {
        this.conversation = value;
    }

}
