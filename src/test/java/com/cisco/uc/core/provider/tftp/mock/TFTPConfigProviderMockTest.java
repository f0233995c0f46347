/*
 * Parses a fixed device XML document into a phone configuration through the TFTP config provider
 * mock and checks selected fields of the result. Before each test, a fresh mock receives the JDOM
 * document through its XML helper, and generatePhoneConfig builds the PhoneConfig that the test
 * reads. The tests cover the capf list, the members of the call manager group, the indexes of the
 * two SIP lines, and scalar settings from the common profile and the device pool. Each expected
 * value can be traced to one element or attribute of CONFIG.
 */
package com.cisco.uc.core.provider.tftp.mock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.common.phone.SipLine;

import java.io.StringReader;
import java.util.List;

import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TFTPConfigProviderMockTest {

    /** A config with every element the mock reads: one call manager, one capf entry and two SIP lines. */
    private static final String CONFIG = "<device>"
            + "<devicePool><revertPriority>0</revertPriority><name>Default</name>"
            + "<connectionMonitorDuration>120</connectionMonitorDuration>"
            + "<mlppIndicationStatus>Off</mlppIndicationStatus>"
            + "<callManagerGroup><members><member priority=\"0\"><callManager>"
            + "<name>cm1</name><description>cm1</description>"
            + "<ports><ethernetPhonePort>2000</ethernetPhonePort><sipPort>5060</sipPort>"
            + "<securedSipPort>5061</securedSipPort>"
            + "<mgcpPorts><keepAlive>2428</keepAlive><listen>2427</listen></mgcpPorts></ports>"
            + "<processNodeName>10.0.0.1</processNodeName>"
            + "</callManager></member></members></callManagerGroup></devicePool>"
            + "<commonProfile><phonePassword>secret</phonePassword>"
            + "<backgroundImageAccess>true</backgroundImageAccess><callLogBlfEnabled>2</callLogBlfEnabled>"
            + "</commonProfile>"
            + "<capfAuthMode>0</capfAuthMode>"
            + "<capfList><capf><phonePort>3804</phonePort><processNodeName>10.0.0.1</processNodeName></capf>"
            + "</capfList>"
            + "<sipProfile><startMediaPort>16384</startMediaPort><stopMediaPort>32766</stopMediaPort>"
            + "<alwaysUsePrimeLine>false</alwaysUsePrimeLine>"
            + "<alwaysUsePrimeLineVoiceMail>false</alwaysUsePrimeLineVoiceMail>"
            + "<autoAnswerAltBehavior>false</autoAnswerAltBehavior><callStats>false</callStats>"
            + "<disableLocalSpeedDialConfig>false</disableLocalSpeedDialConfig>"
            + "<dscpForAudio>184</dscpForAudio><dscpVideo>136</dscpVideo><dtmfAvtPayload>101</dtmfAvtPayload>"
            + "<dtmfDbLevel>3</dtmfDbLevel><dtmfOutofBand>avt</dtmfOutofBand><enableVad>false</enableVad>"
            + "<externalNumberMask></externalNumberMask><kpml>3</kpml>"
            + "<offhookToFirstDigitTimer>15000</offhookToFirstDigitTimer><phoneLabel>Alice</phoneLabel>"
            + "<poundEndOfDial>false</poundEndOfDial><preferredCodec>none</preferredCodec>"
            + "<ringSettingBusyStationPolicy>0</ringSettingBusyStationPolicy>"
            + "<silentPeriodBetweenCallWaitingBursts>10</silentPeriodBetweenCallWaitingBursts>"
            + "<sipCallFeatures><abbreviatedDialURI>x-cisco-serviceuri-abbrdial</abbreviatedDialURI>"
            + "<anonymousCallBlock>2</anonymousCallBlock><callerIdBlocking>2</callerIdBlocking>"
            + "<callForwardURI>x-cisco-serviceuri-cfwdall</callForwardURI><callHoldRingback>2</callHoldRingback>"
            + "<callPickupGroupURI>x-cisco-serviceuri-gpickup</callPickupGroupURI>"
            + "<callPickupListURI>x-cisco-serviceuri-opickup</callPickupListURI>"
            + "<callPickupURI>x-cisco-serviceuri-pickup</callPickupURI><cnfJoinEnabled>true</cnfJoinEnabled>"
            + "<dndControl>0</dndControl><localCfwdEnable>true</localCfwdEnable>"
            + "<meetMeServiceURI>x-cisco-serviceuri-meetme</meetMeServiceURI><remoteCcEnable>true</remoteCcEnable>"
            + "<retainForwardInformation>false</retainForwardInformation><rfc2543Hold>false</rfc2543Hold>"
            + "<semiAttendedTransfer>true</semiAttendedTransfer></sipCallFeatures>"
            + "<sipLines><line button=\"1\" lineIndex=\"1\"><featureID>9</featureID><featureLabel>1001</featureLabel>"
            + "<proxy>USECALLMANAGER</proxy><port>5060</port><name>1001</name><displayName>Alice</displayName></line>"
            + "<line button=\"2\" lineIndex=\"2\"><featureID>9</featureID><featureLabel>1002</featureLabel>"
            + "<proxy>USECALLMANAGER</proxy><port>5060</port><name>1002</name><displayName>Alice 2</displayName>"
            + "</line></sipLines></sipProfile>"
            + "<advertiseG722Codec>1</advertiseG722Codec><certHash></certHash><dndCallAlert>1</dndCallAlert>"
            + "<dscpForCm2Dvce>96</dscpForCm2Dvce><dscpForSCCPPhoneConfig>96</dscpForSCCPPhoneConfig>"
            + "<dscpForSCCPPhoneServices>0</dscpForSCCPPhoneServices><encrConfig>false</encrConfig>"
            + "<id>1</id><loadInformation></loadInformation>"
            + "<dtmfCnfCode>*83</dtmfCnfCode><dtmfdn></dtmfdn><ivrdn></ivrdn><handoffdn></handoffdn>"
            + "<dtmfHoldCode>*81</dtmfHoldCode><dtmfExclusiveHoldCode>*82</dtmfExclusiveHoldCode>"
            + "<dtmfResumeCode>*83</dtmfResumeCode><dtmfTxfCode>*84</dtmfTxfCode>"
            + "<networkLocale>United_States</networkLocale>"
            + "<networkLocaleInfo><uid>64</uid><version>1.0.0.0-1</version></networkLocaleInfo>"
            + "<phonePersonalization>0</phonePersonalization>"
            + "</device>";

    /**
     * Rebuilt before every test, so no test sees changes made by another.
     */
    private PhoneConfig config;

    @BeforeEach
    void parse() throws Exception {
        // A new mock for each test keeps a document set on its helper from carrying over between
        // tests.
        TFTPConfigProviderMock provider = new TFTPConfigProviderMock();
        // The order matters: generatePhoneConfig builds its result from the document set here, so
        // the document has to be in place first.
        provider.getTftpXmlUtilHelperMock().setDoc(new SAXBuilder().build(new StringReader(CONFIG)));
        config = provider.generatePhoneConfig();
    }

    @Test
    void capfEntriesAreRead() {
        // capfList holds one capf element, and its phonePort text 3804 is read as a number.
        assertEquals(1, config.getCapfList().size());
        assertEquals(3804, config.getCapfList().get(0).getPhonePort());
    }

    @Test
    void oneCallManagerGivesOneMember() {
        // The single member element under callManagerGroup gives one member, whose callManager
        // name is cm1.
        assertEquals(1, config.getDevicePool().getCallManagerGroup().getMembers().size());
        assertEquals("cm1", config.getDevicePool().getCallManagerGroup().getMembers().get(0).getCallManager().getName());
    }

    @Test
    void eachSipLineKeepsItsOwnLineIndex() {
        List<SipLine> lines = config.getSipProfile().getSipLines();
        // The two line elements carry lineIndex 1 and 2; different values show that each SipLine
        // reads its own attribute rather than a shared or last-seen one.
        assertEquals(2, lines.size());
        assertEquals(1, lines.get(0).getLineIndex());
        assertEquals(2, lines.get(1).getLineIndex());
    }

    @Test
    void settingsLandInTheirOwnFields() {
        // phonePassword and backgroundImageAccess come from commonProfile, and the text true
        // becomes a boolean.
        assertEquals("secret", config.getCommonProfile().getPhonePassword());
        assertTrue(config.getCommonProfile().isBackgroundImageAccess());
        // connectionMonitorDuration 120 and revertPriority 0 both come from devicePool; each must
        // land in its own field rather than in a neighbour's.
        assertEquals(120, config.getDevicePool().getConnectionMonitorDuration());
        assertEquals(0, config.getDevicePool().getRevertPriority());
    }
}
