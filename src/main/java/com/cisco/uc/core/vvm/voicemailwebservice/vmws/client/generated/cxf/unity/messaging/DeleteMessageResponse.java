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
 *         &lt;element name="MessageErr" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}Info" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "", propOrder = { "messageErr" })
@XmlRootElement(name = "DeleteMessageResponse")
public class DeleteMessageResponse {

	// A nil MessageErr reaches callers as null. Check it before calling getInfo.
	@XmlElement(name = "MessageErr", required = true, nillable = true)
	protected DeleteMessageResponse.MessageErr messageErr;

	/**
	 * Gets the value of the messageErr property.
	 * 
	 * @return possible object is {@link DeleteMessageResponse.MessageErr }
	 * 
	 */
	public DeleteMessageResponse.MessageErr getMessageErr() {
		return messageErr;
	}

	/**
	 * Sets the value of the messageErr property.
	 * 
	 * @param value
	 *            allowed object is {@link DeleteMessageResponse.MessageErr }
	 * 
	 */
	public void setMessageErr(DeleteMessageResponse.MessageErr value) {
		this.messageErr = value;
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
	 *         &lt;element ref="{}Info" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "info" })
	public static class MessageErr {

		// The name is given explicitly so each entry is written as the capitalised Info element
		// rather than named after the field.
		@XmlElement(name = "Info")
		protected List<Info> info;

		/**
		 * Gets the value of the info property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the info property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getInfo().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Info }
		 * 
		 * 
		 */
		public List<Info> getInfo() {
			// An absent list becomes an empty one, so a present MessageErr with no entries reads
			// as an empty list.
			if (info == null) {
				info = new ArrayList<Info>();
			}
			return this.info;
		}

	}

}
