package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption;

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
 *         &lt;element name="SessionKeys" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}EncryptionInfo" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sessionId", "sessionKeys" })
@XmlRootElement(name = "DecryptKeys")
public class DecryptKeys {

	// The schema requires SessionId, but it is not nillable, so a null value is left out of the
	// XML instead of being sent as nil. Set it before sending.
	@XmlElement(name = "SessionId", required = true)
	protected String sessionId;

	// SessionKeys is both required and nillable. A null value is written as a SessionKeys element
	// marked xsi:nil. A non-null SessionKeys with no entries is written as an empty element. The
	// two differ on the wire.
	@XmlElement(name = "SessionKeys", required = true, nillable = true)
	protected DecryptKeys.SessionKeys sessionKeys;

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
	 * Gets the value of the sessionKeys property.
	 * 
	 * @return possible object is {@link DecryptKeys.SessionKeys }
	 * 
	 */
	public DecryptKeys.SessionKeys getSessionKeys() {
		return sessionKeys;
	}

	/**
	 * Sets the value of the sessionKeys property.
	 * 
	 * @param value
	 *            allowed object is {@link DecryptKeys.SessionKeys }
	 * 
	 */
	public void setSessionKeys(DecryptKeys.SessionKeys value) {
		this.sessionKeys = value;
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
	 *         &lt;element ref="{}EncryptionInfo" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "encryptionInfo" })
	public static class SessionKeys {

		// With field access, JAXB fills this list directly when unmarshalling. The list stays null
		// if no EncryptionInfo elements arrive.
		@XmlElement(name = "EncryptionInfo")
		protected List<EncryptionInfo> encryptionInfo;

		/**
		 * Gets the value of the encryptionInfo property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the encryptionInfo property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getEncryptionInfo().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link EncryptionInfo }
		 * 
		 * 
		 */
		public List<EncryptionInfo> getEncryptionInfo() {
			// The list is created on first use, so callers never see null. The returned list is
			// the live one: adding to it changes what is marshalled, so no setter is needed.
			if (encryptionInfo == null) {
				encryptionInfo = new ArrayList<EncryptionInfo>();
			}
			return this.encryptionInfo;
		}

	}

}
