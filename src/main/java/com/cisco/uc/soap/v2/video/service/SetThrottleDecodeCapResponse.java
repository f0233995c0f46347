/*
 * Empty JAXB bean for the setThrottleDecodeCapResponse element; with no content, its arrival is
 * the only sign of success.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "setThrottleDecodeCapResponse")
public class SetThrottleDecodeCapResponse {
}
