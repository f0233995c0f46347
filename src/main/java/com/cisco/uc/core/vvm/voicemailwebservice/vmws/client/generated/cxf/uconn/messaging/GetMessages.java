package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FilterType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SortType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Start" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Max" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
      "sessionId",
      "filterType",
      "sortType",
      "start",
      "max"
    })
@XmlRootElement(name = "GetMessages")
public class GetMessages {

  // Field access binds the fields, and propOrder fixes SessionId, FilterType, SortType, Start, Max
  // as the wire order.
  @XmlElement(name = "SessionId", required = true)
  protected String sessionId;

  // Required string elements are dropped from the request when null rather than sent as nil.
  @XmlElement(name = "FilterType", required = true)
  protected String filterType;

  @XmlElement(name = "SortType", required = true)
  protected String sortType;

  // This is a primitive int, so if Start is absent on unmarshal the field stays 0. A missing value
  // cannot be told from an explicit 0.
  @XmlElement(name = "Start")
  protected int start;

  // A primitive is never null, so Max is always marshalled. An unset Max goes out as 0.
  @XmlElement(name = "Max")
  protected int max;

  /** Gets the value of the sessionId property. */
  public String getSessionId() {
    return sessionId;
  }

  /** Sets the value of the sessionId property. */
  public void setSessionId(String value) {
    this.sessionId = value;
  }

  /** Gets the value of the filterType property. */
  public String getFilterType() {
    return filterType;
  }

  /** Sets the value of the filterType property. */
  public void setFilterType(String value) {
    this.filterType = value;
  }

  /** Gets the value of the sortType property. */
  public String getSortType() {
    return sortType;
  }

  /** Sets the value of the sortType property. */
  public void setSortType(String value) {
    this.sortType = value;
  }

  /** Gets the value of the start property. */
  public int getStart() {
    return start;
  }

  /** Sets the value of the start property. */
  public void setStart(int value) {
    this.start = value;
  }

  /** Gets the value of the max property. */
  public int getMax() {
    return max;
  }

  /** Sets the value of the max property. */
  public void setMax(int value) {
    this.max = value;
  }
}
