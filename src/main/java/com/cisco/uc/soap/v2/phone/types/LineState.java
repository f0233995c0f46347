package com.cisco.uc.soap.v2.phone.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * LineState is the current state of a line. Specifically a line is one "appearance" of a directory number. A device may have multiple appearances of the same directory number. When diverting calls between appearance of the same directory number the device uses the "line" index to choose which specific instance of the directory number when making the request to the server.
 * 
 * 
 * <p>
 * Java class for LineState complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LineState">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="lineId" type="{http://v2.soap.uc.cisco.com/Types/Phone}LineId"/>
 *         &lt;element name="directoryNumber" type="{http://v2.soap.uc.cisco.com/}DirectoryNumber"/>
 *         &lt;element name="partition" type="{http://v2.soap.uc.cisco.com/Types/Phone}Partition"/>
 *         &lt;element name="displayName" type="{http://v2.soap.uc.cisco.com/Types/Phone}DisplayName"/>
 *         &lt;element name="lineLabel" type="{http://v2.soap.uc.cisco.com/Types/Phone}LineLabel"/>
 *         &lt;element name="buttonIndex" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="capabilities" type="{http://v2.soap.uc.cisco.com/Types/Phone}LineCapability" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="messageWaitingStatus" type="{http://v2.soap.uc.cisco.com/Types/Phone}MessageWaitingStatus"/>
 *         &lt;element name="callForward" type="{http://v2.soap.uc.cisco.com/Types/Phone}CallForward"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LineState", propOrder = { "lineId", "directoryNumber", "partition", "displayName", "lineLabel", "buttonIndex", "capabilities", "messageWaitingStatus", "callForward" })
public class LineState {

	// FIELD access means JAXB fills these fields directly and the setters below never run on
	// unmarshal. required=true is not checked at runtime, so any of these may still be null.
	@XmlElement(required = true)
	protected String lineId;
	// One device can show several appearances of the same directory number, so directoryNumber
	// alone cannot key a LineState.
	@XmlElement(required = true)
	protected String directoryNumber;
	@XmlElement(required = true)
	protected String partition;
	@XmlElement(required = true)
	protected String displayName;
	@XmlElement(required = true)
	protected String lineLabel;
	// Primitive int: absent input leaves 0, which cannot be told apart from a real button index 0.
	protected int buttonIndex;
	// Carries no required flag and has no setter. The schema allows zero or more capabilities,
	// each written as a repeated capabilities element. An empty or null list writes no element.
	protected List<LineCapability> capabilities;
	@XmlElement(required = true)
	protected MessageWaitingStatus messageWaitingStatus;
	// Held by reference. A null omits the element even though the schema requires it.
	@XmlElement(required = true)
	protected CallForward callForward;

	/**
	 * Gets the value of the lineId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLineId() {
		return lineId;
	}

	/**
	 * Sets the value of the lineId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLineId(String value) {
		// Only stores the value; no trimming or check.
		this.lineId = value;
	}

	/**
	 * Gets the value of the directoryNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDirectoryNumber() {
		return directoryNumber;
	}

	/**
	 * Sets the value of the directoryNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDirectoryNumber(String value) {
		this.directoryNumber = value;
	}

	/**
	 * Gets the value of the partition property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPartition() {
		return partition;
	}

	/**
	 * Sets the value of the partition property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPartition(String value) {
		this.partition = value;
	}

	/**
	 * Gets the value of the displayName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Sets the value of the displayName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDisplayName(String value) {
		this.displayName = value;
	}

	/**
	 * Gets the value of the lineLabel property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLineLabel() {
		return lineLabel;
	}

	/**
	 * Sets the value of the lineLabel property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLineLabel(String value) {
		this.lineLabel = value;
	}

	/**
	 * Gets the value of the buttonIndex property.
	 * 
	 */
	public int getButtonIndex() {
		return buttonIndex;
	}

	/**
	 * Sets the value of the buttonIndex property.
	 * 
	 */
	public void setButtonIndex(int value) {
		// No range check: negative values are stored.
		this.buttonIndex = value;
	}

	/**
	 * Gets the value of the capabilities property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the capabilities property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCapabilities().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link LineCapability }
	 * 
	 * 
	 */
	public List<LineCapability> getCapabilities() {
		// The field stays null after unmarshalling a line with no capabilities element, so the
		// list is created on first access. This getter never returns null.
		if (capabilities == null) {
			capabilities = new ArrayList<LineCapability>();
		}
		// Returns the live list: clear() and addAll() through it replace the contents that will be
		// marshalled.
		return this.capabilities;
	}

	/**
	 * Gets the value of the messageWaitingStatus property.
	 * 
	 * @return possible object is {@link MessageWaitingStatus }
	 * 
	 */
	public MessageWaitingStatus getMessageWaitingStatus() {
		return messageWaitingStatus;
	}

	/**
	 * Sets the value of the messageWaitingStatus property.
	 * 
	 * @param value
	 *            allowed object is {@link MessageWaitingStatus }
	 * 
	 */
	public void setMessageWaitingStatus(MessageWaitingStatus value) {
		this.messageWaitingStatus = value;
	}

	/**
	 * Gets the value of the callForward property.
	 * 
	 * @return possible object is {@link CallForward }
	 * 
	 */
	public CallForward getCallForward() {
		return callForward;
	}

	/**
	 * Sets the value of the callForward property.
	 * 
	 * @param value
	 *            allowed object is {@link CallForward }
	 * 
	 */
	public void setCallForward(CallForward value) {
		this.callForward = value;
	}

}
