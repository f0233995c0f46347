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
 *         &lt;element name="DecResult" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}DecryptionResult" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "", propOrder = { "decResult" })
@XmlRootElement(name = "DecryptKeysResponse")
public class DecryptKeysResponse {

	// A nil DecResult reaches callers as null, so check for null before reading results. A
	// DecResult that is present but empty gives a non-null object whose list is empty.
	@XmlElement(name = "DecResult", required = true, nillable = true)
	protected DecryptKeysResponse.DecResult decResult;

	/**
	 * Gets the value of the decResult property.
	 * 
	 * @return possible object is {@link DecryptKeysResponse.DecResult }
	 * 
	 */
	public DecryptKeysResponse.DecResult getDecResult() {
		return decResult;
	}

	/**
	 * Sets the value of the decResult property.
	 * 
	 * @param value
	 *            allowed object is {@link DecryptKeysResponse.DecResult }
	 * 
	 */
	public void setDecResult(DecryptKeysResponse.DecResult value) {
		this.decResult = value;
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
	 *         &lt;element ref="{}DecryptionResult" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "decryptionResult" })
	public static class DecResult {

		// The name is given explicitly so the element is the capitalised DecryptionResult from the
		// schema rather than the field name.
		@XmlElement(name = "DecryptionResult")
		protected List<DecryptionResult> decryptionResult;

		/**
		 * Gets the value of the decryptionResult property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the decryptionResult property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getDecryptionResult().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link DecryptionResult }
		 * 
		 * 
		 */
		public List<DecryptionResult> getDecryptionResult() {
			// An absent list becomes an empty one, so a DecResult with no entries and one never
			// filled read the same through this getter.
			if (decryptionResult == null) {
				decryptionResult = new ArrayList<DecryptionResult>();
			}
			return this.decryptionResult;
		}

	}

}
