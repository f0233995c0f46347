/*
 * Empty JAXB root element used as the response wrapper of disableDeviceSelectionEvents, because
 * that operation returns nothing.
 */
package com.cisco.uc.soap.v2.device.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "disableDeviceSelectionEventsResponse")
public class DisableDeviceSelectionEventsResponse {


}
