/*
 * JAXB mapping for the element callForwardToNumberResponse; with no fields, it marshals to an
 * empty element.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The type has no name of its own; its only use is as the content of this root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "callForwardToNumberResponse")
public class CallForwardToNumberResponse {


}
