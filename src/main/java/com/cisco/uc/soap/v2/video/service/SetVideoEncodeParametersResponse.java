/*
 * Empty JAXB bean for the setVideoEncodeParametersResponse element; with no fields, its receipt
 * alone tells the caller the call succeeded.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "setVideoEncodeParametersResponse")
public class SetVideoEncodeParametersResponse {
}
