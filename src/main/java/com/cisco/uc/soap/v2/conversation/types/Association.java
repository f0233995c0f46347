package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Association complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Association">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="conversationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="type" type="{http://conversation.v2.soap.uc.cisco.com/types}AssociationType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Association", propOrder = { "conversationId", "type" })
public class Association {

    // Field access means JAXB reads and writes these fields directly, so the setters are bypassed
    // on unmarshal and each field name is its XML element name. Renaming a field also requires the
    // matching propOrder entry to change.
    @XmlElement(required = true)
    protected String conversationId;
    // Required only shapes the schema. A null type is left out when marshalling, and a missing
    // element leaves it null.
    @XmlElement(required = true)
    protected AssociationType type;

    /**
     * Gets the value of the conversationId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Sets the value of the conversationId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setConversationId(String value) {
        this.conversationId = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link AssociationType }
     * 
     */
    public AssociationType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link AssociationType }
     * 
     */
    public void setType(AssociationType value) {
        this.type = value;
    }

}
