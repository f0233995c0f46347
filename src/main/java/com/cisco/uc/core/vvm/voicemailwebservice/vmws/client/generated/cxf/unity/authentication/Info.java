package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Info complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Info">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ValNum" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Vals" nillable="true">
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
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Info", propOrder = { "name", "valNum", "vals" })
public class Info {

  // Name is required and not nillable, so a null name is omitted on marshal.
  @XmlElement(name = "Name", required = true)
  protected String name;
  // The field is a primitive int, so it is always written: unset means 0. An absent element on
  // input also leaves 0, so a missing value cannot be told apart from zero.
  @XmlElement(name = "ValNum")
  protected int    valNum;
  // Nothing here keeps valNum equal to the number of entries in Vals; setting one leaves the other
  // unchanged. A nil Vals element unmarshals as null.
  @XmlElement(name = "Vals", required = true, nillable = true)
  protected Vals   vals;

  /**
   * Gets the value of the name property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getName() {
    return this.name;
  }

  /**
   * Sets the value of the name property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setName(String value) {
    this.name = value;
  }

  /**
   * Gets the value of the valNum property.
   * 
   */
  public int getValNum() {
    return this.valNum;
  }

  /**
   * Sets the value of the valNum property.
   * 
   */
  public void setValNum(int value) {
    this.valNum = value;
  }

  /**
   * Gets the value of the vals property.
   * 
   * @return possible object is {@link Vals }
   * 
   */
  public Vals getVals() {
    return this.vals;
  }

  /**
   * Sets the value of the vals property.
   * 
   * @param value allowed object is {@link Vals }
   * 
   */
  public void setVals(Vals value) {
    this.vals = value;
  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   * <p>The following schema fragment specifies the expected content contained within this class.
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
  public static class Vals {

    // The field must stay named "string" because field access takes the element name from it.
    protected List<String> string;

    /**
     * Gets the value of the string property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the string property.
     * 
     * <p>For example, to add a new item, do as follows:
     * 
     * <pre>
     * getString().add(newItem);
     * </pre>
     * 
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getString() {
      // The list is created on first use and the same live list is returned each time after that.
      // It never returns null.
      if (this.string == null) {
        this.string = new ArrayList<String>();
      }
      return this.string;
    }
  }
}
