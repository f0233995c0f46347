package com.cisco.uc.core.common.config.dialrules;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DialRulesRaw complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DialRulesRaw">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}DialRule" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DialRulesRaw", propOrder = {"dialRule"
})
@XmlRootElement(name = "DialRules")
public class DialRulesRaw {

    // Each DialRule child element becomes one entry in document order. That is the matching order
    // until DialRules.sort() runs.
    @XmlElement(name = "DialRule", required = true)
    protected List<DialRuleRaw> dialRule;

    /**
     * Gets the value of the dialRule property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dialRule property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDialRule().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DialRuleRaw }
     * 
     * 
     */
    public List<DialRuleRaw> getDialRule() {
        // Created lazily so callers such as the DialRules constructor never get null. The same
        // list is returned on every call, so changes made through it persist.
        if (dialRule == null) {
            dialRule = new ArrayList<>();
        }
        return this.dialRule;
    }

}
