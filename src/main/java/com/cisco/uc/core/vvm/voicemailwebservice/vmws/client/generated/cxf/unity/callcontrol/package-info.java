/**
 * Binds every JAXB class in this package to the urn:CallControl namespace, qualifying nested
 * elements too.
 */
@XmlSchema(namespace = "urn:CallControl", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
