/*
 * JAXB root element deleteEventsResponse with no content, so the reply marshals as an empty
 * element.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "deleteEventsResponse")
public class DeleteEventsResponse {}
