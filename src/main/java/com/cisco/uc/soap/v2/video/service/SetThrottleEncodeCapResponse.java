/*
 * Empty JAXB bean for the setThrottleEncodeCapResponse element; the reply has no fields, so
 * receiving it alone confirms the call.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "setThrottleEncodeCapResponse")
public class SetThrottleEncodeCapResponse {
}
