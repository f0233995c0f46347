package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the AcceptDispatchMessage operation.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sessionId", "messageId" })
@XmlRootElement(name = "AcceptDispatchMessage")
public class AcceptDispatchMessage {

	// Both elements are required and written in propOrder sequence, SessionId before MessageId. If
	// a field is renamed without updating propOrder, JAXB rejects the class when the context is
	// built.
	@XmlElement(name = "SessionId", required = true)
	protected String sessionId;

	// Like SessionId, MessageId is not nillable, so a null value is left out of the XML rather
	// than sent as nil.
	@XmlElement(name = "MessageId", required = true)
	protected String messageId;

	/**
	 * Gets the value of the sessionId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Sets the value of the sessionId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSessionId(String value) {
		this.sessionId = value;
	}

	/**
	 * Gets the value of the messageId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMessageId() {
		return messageId;
	}

	/**
	 * Sets the value of the messageId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMessageId(String value) {
		this.messageId = value;
	}

}
