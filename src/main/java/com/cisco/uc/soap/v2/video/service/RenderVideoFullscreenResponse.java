/*
 * Empty JAXB bean for the renderVideoFullscreenResponse element; the reply carries no data, so its
 * arrival alone signals success.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "renderVideoFullscreenResponse")
public class RenderVideoFullscreenResponse {
}
