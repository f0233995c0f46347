package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DecryptionResult complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DecryptionResult">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="info" type="{}EncryptionInfo"/>
 *         &lt;element name="ResultCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DecryptionResult", propOrder = { "info", "resultCode" })
public class DecryptionResult {

	// No name is given, so the element is named after the field, "info", in lower case as the
	// schema declares it. Renaming the field changes the element name.
	@XmlElement(required = true)
	protected EncryptionInfo info;

	// ResultCode is carried as a plain string. This class neither checks nor interprets its value.
	@XmlElement(name = "ResultCode", required = true)
	protected String resultCode;

	/**
	 * Gets the value of the info property.
	 * 
	 * @return possible object is {@link EncryptionInfo }
	 * 
	 */
	public EncryptionInfo getInfo() {
		return info;
	}

	/**
	 * Sets the value of the info property.
	 * 
	 * @param value
	 *            allowed object is {@link EncryptionInfo }
	 * 
	 */
	public void setInfo(EncryptionInfo value) {
		this.info = value;
	}

	/**
	 * Gets the value of the resultCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getResultCode() {
		return resultCode;
	}

	/**
	 * Sets the value of the resultCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setResultCode(String value) {
		this.resultCode = value;
	}

}
