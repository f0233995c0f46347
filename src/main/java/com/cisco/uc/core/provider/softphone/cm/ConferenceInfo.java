package com.cisco.uc.core.provider.softphone.cm;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Conference roster carried in an INFO message body: a conference-info document (RFC 4575) whose
 * users each hold an endpoint with an entity, a display text and a status. create parses the
 * payload that uiInfoReceived passes on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "conference-info", namespace = ConferenceInfo.NAMESPACE)
public class ConferenceInfo {

    static final String NAMESPACE = "urn:ietf:params:xml:ns:conference-info";

    private static Log logger = LogFactory.getLog("SoftPhoneProvider");
    private static Unmarshaller unmarshaller;

    static {
        try {
            JAXBContext jc = JAXBContext.newInstance(ConferenceInfo.class);
            unmarshaller = jc.createUnmarshaller();
        } catch (JAXBException ex) {
            logger.error("JAXB initialization error!", ex);
        }
    }

    @XmlElementWrapper(name = "users", namespace = NAMESPACE)
    @XmlElement(name = "user", namespace = NAMESPACE)
    private List<ConferenceUser> users;

    /**
     * Returns null for null input and for a payload that is not a conference-info document. The
     * provider calls create(null) once at init so that the parser is set up before the first
     * roster arrives.
     */
    public static ConferenceInfo create(byte[] payload) {
        if (payload == null)
            return null;

        ConferenceInfo info = null;
        try {
            // The unmarshaller is shared, and JAXB unmarshallers are not thread-safe.
            synchronized (unmarshaller) {
                info = (ConferenceInfo) unmarshaller.unmarshal(new ByteArrayInputStream(payload));
            }
        } catch (JAXBException ex) {
            logger.error("Conference info unmarshal error!", ex);
        } catch (ClassCastException ex) {
            logger.error("Payload is not conference info: " + new String(payload));
        }
        return info;
    }

    /**
     * Users in document order; empty when the document lists none.
     */
    public List<ConferenceUser> getUsers() {
        if (users == null)
            users = new ArrayList<ConferenceUser>();
        return users;
    }
}
