/*
 * Binds the empty attemptVideoWithHandsetCallsResponse root element to a JAXB object, so the reply
 * carries no values.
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
@XmlRootElement(name = "attemptVideoWithHandsetCallsResponse")
public class AttemptVideoWithHandsetCallsResponse {


}
