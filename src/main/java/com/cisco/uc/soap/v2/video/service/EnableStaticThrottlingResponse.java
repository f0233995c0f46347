/*
 * Binds the empty enableStaticThrottlingResponse root element to a JAXB object with no content.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type without fields, so marshalling writes an empty element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "enableStaticThrottlingResponse")
public class EnableStaticThrottlingResponse {


}
