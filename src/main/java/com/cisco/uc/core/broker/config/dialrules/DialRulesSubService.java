package com.cisco.uc.core.broker.config.dialrules;

import com.cisco.uc.core.common.config.dialrules.ApplicationDialRules;
import com.cisco.uc.core.common.config.dialrules.DialRulesRaw;
import com.cisco.uc.core.common.config.dialrules.DirectoryLookupDialRules;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * Utility class specialized for generating Application and Directory Lookup DialRules out of the XML files.
 */
public class DialRulesSubService {

    private static Log logger = LogFactory.getLog("ConfigService");
    /**
     * Folder the two dial rules files go in. The combined paths below use a forward slash, so they
     * are the same on every host platform.
     */
    static final String DIALRULES_TFTP_SUBDIR = "CUPC";
    // The files named here will be in the above subdirectory in the cisco Config Dir
    /**
     * Filename where we will store a copy of {@link ApplicationDialRules} on the tftp server
     */
    public static final String LOCAL_APP_DIALRULES_TFTP_FILENAME = "AppDialRules.xml";
    /** 
     * Filename where we will store a copy of {@link DirectoryLookupDialRules} on the tftp server
     */
    public static final String LOCAL_DIR_LOOKUP_DIALRULES_TFTP_FILENAME = "DirLookupDialRules.xml";
    /**
     * Relative path to {@link #LOCAL_APP_DIALRULES_TFTP_FILENAME} on the TFTP server, where the request must ask for it.
     */
    public static final String APP_DIALRULES_TFTP_FILENAME = DIALRULES_TFTP_SUBDIR + "/" + LOCAL_APP_DIALRULES_TFTP_FILENAME;
    /**
     * Relative path to {@link #LOCAL_DIR_LOOKUP_DIALRULES_TFTP_FILENAME} on the TFTP server, where the request must ask for it.
     */
    public static final String DIR_LOOKUP_DIALRULES_TFTP_FILENAME = DIALRULES_TFTP_SUBDIR + "/" + LOCAL_DIR_LOOKUP_DIALRULES_TFTP_FILENAME;


    /**
     * Given the XML document described in the Javadoc for {@link ApplicationDialRules}, generate an {@link ApplicationDialRules} object
     * 
     * @param xmlDoc
     *            the XML document (already parsed out) containing DialRules
     * @return {@link ApplicationDialRules} object containing those dialrules
     */
    public static ApplicationDialRules generateApplicationDialRules(Document xmlDoc) {
        // generateDialRulesRaw returns null when unmarshalling fails, and that null goes straight
        // into the constructor.
        return new ApplicationDialRules(generateDialRulesRaw(xmlDoc));
    }

    /**
     * Given the XML document described in the Javadoc for {@link DirectoryLookupDialRules}, generate an {@link DirectoryLookupDialRules} object
     * 
     * @param xmlDoc
     *            the XML document (already parsed out) containing DialRules
     * @return {@link DirectoryLookupDialRules} object containing those dialrules
     */
    public static DirectoryLookupDialRules generateDirectoryLookupDialRules(Document xmlDoc) {
        // As above, a failed unmarshal reaches this constructor as null.
        return new DirectoryLookupDialRules(generateDialRulesRaw(xmlDoc));
    }

    /**
     * @param xmlDoc
     *            dialrules.xml
     * @return a DialRulesRaw object constructed from the document, or <code>null</code> if unmarshalling failed
     */
    private static DialRulesRaw generateDialRulesRaw(Document xmlDoc) {

        if (logger.isDebugEnabled()) {
            logger.debug("generateDialRules: Enter");
        }
        DialRulesRaw dialrules = null;
        try {
            // A new JAXBContext is built on every call. Nothing is cached between calls.
            JAXBContext jc = JAXBContext.newInstance(DialRulesRaw.class);
            Unmarshaller u = jc.createUnmarshaller();
            if (logger.isDebugEnabled()) {
                logger.debug("unmarshaling XML data into PhoneConfig");
            }
            // Unmarshals straight from the parsed DOM tree. The cast requires the document's root
            // to map to DialRulesRaw.
            dialrules = (DialRulesRaw) u.unmarshal(xmlDoc);
            if (dialrules == null) {
                logger.warn("There was a problem unmarshaling the xml doc containing the dial rules");
                if (logger.isDebugEnabled()) {
                    logger.debug("XML document:\n" + xmlDoc.toString());
                }
            }
        } catch (JAXBException ex) {
            // The exception is logged but not rethrown, so the caller gets null, not an error.
            logger.error("JAXB marshal error!", ex);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("generateDialRules: Exit");
        }
        // Null if unmarshalling threw or produced nothing.
        return dialrules;
    }
}
