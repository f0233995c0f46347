package com.cisco.uc.core.provider.ccmcip;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.device.DeviceProviderFailureCoreException;
import com.cisco.uc.core.provider.common.Device;
import com.cisco.uc.core.provider.common.DeviceProviderHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fetches the device list from a host with one POST and keeps the parsed result in devices, which
 * stays null until a parse succeeds.
 */
public class CCMCIPClient {
    /**
     * Class for logging all necessary information.
     */
    private static Log logger = LogFactory.getLog("CCMCIPProvider");

    /**
     * List of CCMCIP devices.
     */
    protected List<Device> devices;

    /**
     * CCMCIP Unmarshaller.
     */
    private static Unmarshaller unmarshaller;
    static {
        try {
            // Create the JAXBContexts.
            JAXBContext jc = JAXBContext.newInstance(CCMCIPDeviceList.class);
            // One unmarshaller is shared by all instances; if creating it fails, the error is only
            // logged and unmarshaller stays null.
            unmarshaller = jc.createUnmarshaller();
        } catch (JAXBException ex) {
            logger.error("JAXB initialization error!", ex);
            ex.printStackTrace();
        }
    }

    /**
     * Inner class for the XML response
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlRootElement(name = "devices")
    public static class CCMCIPDeviceList {


        @XmlElement(name = "device")
        protected List<Device> devices;
    }

    /**
     * Get device list from the CCMCIP
     */
    List<Device> fetchDevices(String host, String username, String password, String certLevel, int retries) {
        int port = 8443;
        String charset = "utf-8";
        String authRealm = "users";
        String contentType = "text/xml";
        String postUrl = "/ccmcip/Personalization";

        PostMethod getdevices = null;
        try {
            // The credential sent is the Base64 form of the UTF-8 password bytes, not the raw
            // password; for example, "ab" becomes "YWI=".
            String password64 = new String(Base64.encodeBase64(password.getBytes(charset)));

            // Preemptive auth sends the credentials on the first request instead of waiting for a
            // challenge. These settings change the shared client for every caller, and the
            // credentials apply only to this host, port 8443 and realm "users".
            DeviceProviderHttpUtils.getHttpClient().getParams().setAuthenticationPreemptive(true);
            DeviceProviderHttpUtils.getHttpClient().getParams().setCredentialCharset(charset);
            DeviceProviderHttpUtils.getHttpClient().getState().setCredentials(
                    new AuthScope(host, port, authRealm),
                    new UsernamePasswordCredentials(username, password64));

            getdevices = new PostMethod(postUrl);
            getdevices.setDoAuthentication(true);

            // The username is escaped so characters like & or < cannot break the request body;
            // "a&b" is sent as "a&amp;b".
            String request = "<getDevices><user>" + escapeXml(username) + "</user></getDevices>";
            getdevices.setRequestEntity(new StringRequestEntity(request, contentType, charset));

            int respCode = DeviceProviderHttpUtils.doHttpRequest(getdevices, host, port, certLevel, retries);
            // Only 401 is treated as a failure here; any other status code goes on to parse the
            // body.
            if (respCode == 401) {
                throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.InvalidCredentials,
                        "Bad user name or password");
            }

            populate(getdevices.getResponseBodyAsStream());

            return devices;
        } catch (UnsupportedEncodingException ex) {
            logger.error("UnsupportedEncodingException: " + ex.getMessage());
            return null;
        } catch (HttpException ex) {
            logger.error("HttpException: " + ex.getMessage());
            return null;
        } catch (IOException ex) {
            logger.error("IOException: " + ex.getMessage());
            return null;
        } finally {
            // The connection is released on every path, including the 401 throw.
            if ( null != getdevices ) {
                getdevices.releaseConnection();
            }
        }
    }

    /**
     * Escape XML special characters in a text value.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // "&" must be replaced first, or the entities added by the later replacements would be
        // escaped again ("<" would become "&amp;lt;").
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Parse XML response and store the devices
     *
     * @param in response body
     */
    private void populate(InputStream in) {
        CCMCIPDeviceList devicesXml = null;
        if (in != null) {
            try {
                PushbackInputStream xml = new PushbackInputStream(in);

                // Seek to the XML portion of the response.
                int ch;
                // Bytes before the first '<' are skipped. If no '<' arrives, the stream is left at
                // its end and the parse fails.
                while ((ch = xml.read()) != -1) {
                    if (ch == '<') {
                        // This is where the XML document starts, reset the stream and break out.
                        xml.unread(ch);
                        break;
                    }
                }

                // Reader without DTD and external entity support
                XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
                xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                // The parser reads the bytes itself so it honours the encoding the document declares.
                XMLStreamReader xmlReader = xmlInputFactory.createXMLStreamReader(xml);

                // unmarshal XML response
                synchronized (CCMCIPClient.class) {
                    devicesXml = (CCMCIPDeviceList) unmarshaller.unmarshal(xmlReader);
                }
                // On any failure devices keeps its earlier value, which is null on a fresh client.
                if (devicesXml == null) {
                    logger.warn("Failed to unmarshal CCMCIPClient response");
                    return;
                }

                devices = devicesXml.devices;
                if (devices == null) {
                    // devices may be null if an empty list was returned in the XML;
                    // rather than cause NPEs, fill in with an empty list, if null
                    devices = new ArrayList<Device>();
                }
            } catch (JAXBException ex) {
                logger.error("JAXB unmarshal error! " + ex.getMessage());
            } catch (XMLStreamException ex) {
                logger.error("JAXB unmarshal error! " + ex.getMessage());
            } catch (IOException ex) {
                logger.error("I/O exception! " + ex.getMessage());
            }
        }
    }

    /**
     * Return list of CUCM devices
     */
    public List<Device> getDevices() {
        // Returns null until a fetch has parsed a response.
        return devices;
    }

}
