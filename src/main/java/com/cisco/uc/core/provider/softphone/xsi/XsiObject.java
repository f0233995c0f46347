/*
 * Base type for the XSI response bindings and a factory that turns an XML string into the matching
 * subclass. One static Unmarshaller is built at class load for the text, menu and execute types.
 * create then picks the class from the document's root element.
 */
package com.cisco.uc.core.provider.softphone.xsi;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class XsiObject {
    private static Log logger = 
                    LogFactory.getLog("SoftPhoneProvider");
    /**
     * Stays null if building the context fails; create would then throw NullPointerException,
     * which its JAXBException catch does not handle.
     */
    private static Unmarshaller unmarshaller;

    static {
        try {
            JAXBContext jc = JAXBContext.newInstance(IPPhoneText.class,
                                                     IPPhoneMenu.class,
                                                     IPPhoneExecute.class);
            unmarshaller = jc.createUnmarshaller();
        } catch (JAXBException ex) {
            logger.error("JAXB initialization error!" ,ex);
            ex.printStackTrace();
        }
    }

    public static XsiObject create(String xml) {
        if (xml == null)
            return null;

        XsiObject xsiObject = null;
        try {
            // A JAXB Unmarshaller is not thread-safe, so every call shares one lock on the class.
            synchronized (XsiObject.class) {
                xsiObject = 
                    (XsiObject) unmarshaller.unmarshal(new StringReader(xml));
            }
            if (xsiObject == null)
                logger.warn("Failed to unmarshal XSI object: " + 
                              xml);
        } catch (JAXBException ex) {
            logger.error("JAXB unmarshal error!" ,ex);
        }
        return xsiObject;


    }

}
