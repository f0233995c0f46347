/**
 * Puts this package's JAXB root and child elements, such as SessionId, in the urn:CallControl
 * namespace.
 */
@XmlSchema(namespace = "urn:CallControl", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
