/*
 * Acknowledges an enableMobility call; it declares no fields, so JAXB yields an empty
 * enableMobilityResponse element.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "enableMobilityResponse")
public class EnableMobilityResponse {

}
