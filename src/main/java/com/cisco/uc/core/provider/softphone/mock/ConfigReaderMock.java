/*
 * Loads the mocked group pickup notification settings (sender, recipient and timeout) from XML and
 * keeps them for callers to read through getters. ReadConfiguration parses the input into a DOM
 * with external entities and external DTD loading switched off. It then binds that DOM to a
 * MockPhoneConfig with JAXB and copies the values into this object's fields. Callers must run
 * ReadConfiguration before the getters return configured values; until then from and to are null
 * and the timeout is 6000 ms. Exceptions raised while reading are logged and swallowed, so fields
 * not yet copied keep their earlier values.
 */
package com.cisco.uc.core.provider.softphone.mock;

import com.cisco.uc.core.logging.OperationLogs;
import com.cisco.uc.core.provider.common.phone.MockPhoneConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * This class represents the configuration reading for
 * mocked Group Pickup Notifications.
 */
public class ConfigReaderMock {
    final Log log = LogFactory.getLog("SoftPhoneProvider");
    /**
     * Milliseconds, used until ReadConfiguration copies a value from the file; it stays at 6000 if
     * reading throws before that copy.
     */
    private int newGroupPickupNotificationTimeout = 6000; //wait 6 sec before sending notification
    /**
     * False by default; only setNotificationsOn changes it, and ReadConfiguration leaves it
     * untouched.
     */
    private boolean sendNotificationsOn;
    String from;
    private String to;

    public ConfigReaderMock() {
    }

    /**
     * fileToRead is used only as a classpath resource name, prefixed with a slash so it resolves
     * from the classpath root, for example SoftPhoneProvider.xml becomes /SoftPhoneProvider.xml.
     */
    public void ReadConfiguration(String fileToRead) {
        if (log.isDebugEnabled()) {
            log.debug("Entering ReadConfiguration");
        }

        try {
            if (log.isDebugEnabled()) {
                log.debug("fileToRead: " + fileToRead);
            }

            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities or DTDs
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            FileInputStream fis = null;
            MockPhoneConfig mockPhoneConfig = new MockPhoneConfig();

            File file = new File("c:/SoftPhoneProvider.xml");
            
            Document doc;

            // A file at the fixed path above takes precedence, and the classpath resource is read
            // only when that file does not exist.
            if (file.exists()) {
                        fis = new FileInputStream(file);
                        doc = docBuilder.parse(fis);
                    } else {
                        // If the resource is absent, getResourceAsStream returns null and parse
                        // throws IllegalArgumentException, which lands in the generic catch below.
                        doc = docBuilder.parse(getClass().getResourceAsStream("/" + fileToRead));
                    }
          
            JAXBContext jc = JAXBContext.newInstance(MockPhoneConfig.class);
            Unmarshaller unmarshaller = jc.createUnmarshaller();

            // JAXB binds the already parsed DOM, so it never reads the input itself and the parser
            // features set above govern how the XML was read.
            mockPhoneConfig = (MockPhoneConfig)unmarshaller.unmarshal(doc);

            if (mockPhoneConfig == null) {
                if (log.isDebugEnabled()) {
                    log.warn("There was a problem unmarshaling the xml doc containing the configurations");
                }
            } else {
                // Values are copied only when binding produced an object, so a null result leaves
                // the earlier fields unchanged.
                setFrom(mockPhoneConfig.getFrom());
                setTo(mockPhoneConfig.getTo());
                setNewGroupPickupNotificationTimeout(mockPhoneConfig.getNewGroupPickupNotificationTimeout());
            }
        } catch (SAXException ex) {
            log.error(OperationLogs.getExceptionOperationLog(ex));
        } catch (ParserConfigurationException ex) {
            log.error(OperationLogs.getExceptionOperationLog(ex));
        } catch (IOException ex) {
            log.error(OperationLogs.getExceptionOperationLog(ex));
        } catch (Exception ex) {
            log.error(ex.toString());
        }

        if (log.isDebugEnabled()) {
            log.debug("Exiting ReadConfiguration");
        }

    }

    /**
     * Parses a decimal string into the timeout; a non-numeric value such as 6s is logged and the
     * previous timeout is kept.
     */
    private void UpdateNewGroupPickupNotificationTimeout(String value) {
        //now get the value in millisecs
        try {
            newGroupPickupNotificationTimeout = Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            log.error(OperationLogs.getExceptionOperationLog(ex));
        }

        log.debug("newGroupPickupNotificationTimeout: " + newGroupPickupNotificationTimeout);
    }

    public int getNewGroupPickupNotificationTimeout() {
        return newGroupPickupNotificationTimeout;
    }

    public void setNewGroupPickupNotificationTimeout(int newGroupPickupNotificationTimeout) {
        this.newGroupPickupNotificationTimeout = newGroupPickupNotificationTimeout;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean isSendNotificationsOn() {
        return sendNotificationsOn;
    }

    public void setNotificationsOn(boolean notificationsOn) {
        this.sendNotificationsOn = notificationsOn;
    }

}
