package com.cisco.uc.core.common.config.dialrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DialRuleRaw complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DialRuleRaw">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="BeginsWith"  type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NumDigits"  type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="DigitsToRemove"  type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="PrefixWith"  type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DialRuleRaw")
public class DialRuleRaw {

	/**
	 * JAXB writes these fields directly through field access. An attribute missing from the XML
	 * leaves its field null, which DialRule turns into "" or 0.
	 */
	@XmlAttribute(name = "BeginsWith")
	protected String beginsWith;
	@XmlAttribute(name = "NumDigits")
	protected Integer numDigits;
	@XmlAttribute(name = "DigitsToRemove")
	protected Integer digitsToRemove;
	@XmlAttribute(name = "PrefixWith")
	protected String prefixWith;
    
    //"RulePriority" used to order rules when sorting (lower priority first).
    private int rulePriority = 0;

	/**
	 * Gets the value of the beginsWith property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBeginsWith() {
		return beginsWith;
	}

	/**
	 * Sets the value of the beginsWith property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBeginsWith(String value) {
		this.beginsWith = value;
	}

	/**
	 * Gets the value of the numDigits property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getNumDigits() {
		// Null means NumDigits was absent; DialRule then treats it as 0, meaning a number of any
		// length.
		return numDigits;
	}

	/**
	 * Sets the value of the numDigits property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setNumDigits(Integer value) {
		this.numDigits = value;
	}

	/**
	 * Gets the value of the digitsToRemove property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getDigitsToRemove() {
		// Null means DigitsToRemove was absent; DialRule then removes no digits.
		return digitsToRemove;
	}

	/**
	 * Sets the value of the digitsToRemove property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setDigitsToRemove(Integer value) {
		this.digitsToRemove = value;
	}

	/**
	 * Gets the value of the prefixWith property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPrefixWith() {
		return prefixWith;
	}

	/**
	 * Sets the value of the prefixWith property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPrefixWith(String value) {
		this.prefixWith = value;
	}

    /**
     * Under FIELD access JAXB also binds this unannotated field, as a child element named
     * rulePriority. When it is absent the value stays 0, so rules without a priority sort
     * together.
     */
    public int getRulePriority() {
        return rulePriority;
    }

    public void setRulePriority(int rulePriority) {
        this.rulePriority=rulePriority;
    }
}
