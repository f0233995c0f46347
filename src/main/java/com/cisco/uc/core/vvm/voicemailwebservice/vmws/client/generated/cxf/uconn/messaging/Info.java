package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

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
 *         &lt;element name="Vals" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "Info",
    propOrder = {
      "name",
      "valNum",
      "vals"
    })
public class Info {

  // Info is a named type shared by the Info elements of several messages and responses, so a
  // change here alters all of them.
  @XmlElement(name = "Name", required = true)
  protected String name;

  // This is a primitive int, so a missing ValNum reads as 0, and the field is always written even
  // if never set.
  @XmlElement(name = "ValNum")
  protected int valNum;

  // Nothing here ties ValNum to the size of this list. For example, ValNum 2 with three strings in
  // Vals is kept as is. A null Vals is sent as a nil element.
  @XmlElement(name = "Vals", required = true, nillable = true)
  protected Info.Vals vals;

  /** Gets the value of the name property. */
  public String getName() {
    return name;
  }

  /** Sets the value of the name property. */
  public void setName(String value) {
    this.name = value;
  }

  /** Gets the value of the valNum property. */
  public int getValNum() {
    return valNum;
  }

  /** Sets the value of the valNum property. */
  public void setValNum(int value) {
    this.valNum = value;
  }

  /** Gets the value of the vals property. */
  public Info.Vals getVals() {
    return vals;
  }

  /** Sets the value of the vals property. */
  public void setVals(Info.Vals value) {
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
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(
      name = "",
      propOrder = {
        "string"
      })
  public static class Vals {

    // Each value is a repeated string element named after this field, in list order.
    protected List<String> string;

    /**
     * Gets the value of the string property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the string property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getString().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getString() {
      // Lazy creation keeps this non-null even when Vals arrived nil or with no children.
      if (string == null) {
        string = new ArrayList<String>();
      }
      return this.string;
    }
  }
}
