package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="MessageIds" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="string" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="DeleteType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sessionId", "messageIds", "deleteType" })
@XmlRootElement(name = "DeleteMessage")
public class DeleteMessage {

	// SessionId is required but not nillable, so a null value is omitted from the request instead
	// of being sent as nil.
	@XmlElement(name = "SessionId", required = true)
	protected String sessionId;

	// A null MessageIds is written as a nil element. A non-null MessageIds with an empty list is
	// written as an empty element, so the two cases reach the service differently.
	@XmlElement(name = "MessageIds", required = true, nillable = true)
	protected DeleteMessage.MessageIds messageIds;

	// DeleteType is sent as a plain string, and no set of allowed values is checked here. It
	// always comes after MessageIds because of propOrder.
	@XmlElement(name = "DeleteType", required = true)
	protected String deleteType;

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
	 * Gets the value of the messageIds property.
	 * 
	 * @return possible object is {@link DeleteMessage.MessageIds }
	 * 
	 */
	public DeleteMessage.MessageIds getMessageIds() {
		return messageIds;
	}

	/**
	 * Sets the value of the messageIds property.
	 * 
	 * @param value
	 *            allowed object is {@link DeleteMessage.MessageIds }
	 * 
	 */
	public void setMessageIds(DeleteMessage.MessageIds value) {
		this.messageIds = value;
	}

	/**
	 * Gets the value of the deleteType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeleteType() {
		return deleteType;
	}

	/**
	 * Sets the value of the deleteType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeleteType(String value) {
		this.deleteType = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="string" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "string" })
	public static class MessageIds {

		// This field has no annotation, but field access still binds it. The element name comes
		// from the field name, "string", which is what the schema expects, so renaming the field
		// changes the wire format.
		protected List<String> string;

		/**
		 * Gets the value of the string property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the string property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getString().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link String }
		 * 
		 * 
		 */
		public List<String> getString() {
			// The list is created on first use so callers can add IDs without a null check.
			// Changes to the returned list are what gets marshalled.
			if (string == null) {
				string = new ArrayList<String>();
			}
			return this.string;
		}

	}

}
