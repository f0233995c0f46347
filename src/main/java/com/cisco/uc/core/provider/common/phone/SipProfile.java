package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * Mapped by field like SipLine, so each instance field becomes a child element named after it.
 * There are two exceptions. dtmfOutOfBand is renamed. Lines are written as repeated line elements
 * inside a single sipLines wrapper. The proxies, call features and stack objects nest as child
 * elements. Unset primitives marshal as 0 or false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SipProfile implements Serializable{
    
    /**
     * Serial version UID
     */
    static final long serialVersionUID = 1207083850095094622L;
    
    /**
     * Reference to the Sip Proxies
     */
    private SipProxies sipProxies;
    
    /**
     * Reference to the Sip call features
     */
    private SipCallFeatures sipCallFeatures;
    
    /**
     * Reference to the Sip stack
     */
    private SipStack sipStack;
    
    private int autoAnswerTimer;
    private boolean autoAnswerAltBehavior;
    private boolean autoAnswerOverride;    
    private boolean enableVad;
    private String preferredCodec;    
    private int dtmfAvtPayload;
    private int dtmfDbLevel;
    
    /**
     * The XML name has a lowercase "of" while the field has "Of". Input is matched on
     * dtmfOutofBand exactly, so this annotation, not the field name, must follow the XML. Without
     * it, documents using dtmfOutofBand would leave this field null.
     */
    @XmlElement(name = "dtmfOutofBand")
    private String dtmfOutOfBand;
    
    private int kpml;
    private boolean alwaysUsePrimeLine;
    private boolean alwaysUsePrimeLineVoiceMail;
    private String phoneLabel;
    private int stutterMsgWaiting;
    private boolean callStats;
    private int offhookToFirstDigitTimer;
    private int silentPeriodBetweenCallWaitingBursts;
    private boolean disableLocalSpeedDialConfig;
    private boolean poundEndOfDial;
    /**
     * The start and stop media ports are stored exactly as given and both read 0 when unset.
     * Nothing here keeps start at or below stop or keeps either within the port range.
     */
    private int startMediaPort;
    private int stopMediaPort;
    
    /**
     * Reference to the list of lines 
     */    
    @XmlElement(name="line")
    @XmlElementWrapper(name="sipLines")
    private List<SipLine> sipLines;
    
    private String externalNumberMask;
    /**
     * Reads 0 until set, like every other int in this class.
     */
    private int voipControlPort;
    /**
     * Stored unchecked. A DSCP value has six bits, so only 0 to 63 fit the field it is written
     * into.
     */
    private int dscpForAudio;
    private int dscpVideo;
    private int ringSettingBusyStationPolicy;
    private String softKeyFile;
    /**
     * @return the alwaysUsePrimeLine
     */
    public boolean isAlwaysUsePrimeLine() {
        return alwaysUsePrimeLine;
    }
    /**
     * @param alwaysUsePrimeLine the alwaysUsePrimeLine to set
     */
    public void setAlwaysUsePrimeLine(boolean alwaysUsePrimeLine) {
        this.alwaysUsePrimeLine = alwaysUsePrimeLine;
    }
    /**
     * @return the alwaysUsePrimeLineVoiceMail
     */
    public boolean isAlwaysUsePrimeLineVoiceMail() {
        return alwaysUsePrimeLineVoiceMail;
    }
    /**
     * @param alwaysUsePrimeLineVoiceMail the alwaysUsePrimeLineVoiceMail to set
     */
    public void setAlwaysUsePrimeLineVoiceMail(boolean alwaysUsePrimeLineVoiceMail) {
        this.alwaysUsePrimeLineVoiceMail = alwaysUsePrimeLineVoiceMail;
    }
    /**
     * @return the autoAnswerAltBehavior
     */
    public boolean isAutoAnswerAltBehavior() {
        return autoAnswerAltBehavior;
    }
    /**
     * @param autoAnswerAltBehavior the autoAnswerAltBehavior to set
     */
    public void setAutoAnswerAltBehavior(boolean autoAnswerAltBehavior) {
        this.autoAnswerAltBehavior = autoAnswerAltBehavior;
    }
    /**
     * @return the autoAnswerOverride
     */
    public boolean isAutoAnswerOverride() {
        return autoAnswerOverride;
    }
    /**
     * @param autoAnswerOverride the autoAnswerOverride to set
     */
    public void setAutoAnswerOverride(boolean autoAnswerOverride) {
        this.autoAnswerOverride = autoAnswerOverride;
    }
    /**
     * @return the autoAnswerTimer
     */
    public int getAutoAnswerTimer() {
        return autoAnswerTimer;
    }
    /**
     * @param autoAnswerTimer the autoAnswerTimer to set
     */
    public void setAutoAnswerTimer(int autoAnswerTimer) {
        this.autoAnswerTimer = autoAnswerTimer;
    }
    /**
     * @return the callStats
     */
    public boolean isCallStats() {
        return callStats;
    }
    /**
     * @param callStats the callStats to set
     */
    public void setCallStats(boolean callStats) {
        this.callStats = callStats;
    }
    /**
     * @return the disableLocalSpeedDialConfig
     */
    public boolean isDisableLocalSpeedDialConfig() {
        return disableLocalSpeedDialConfig;
    }
    /**
     * @param disableLocalSpeedDialConfig the disableLocalSpeedDialConfig to set
     */
    public void setDisableLocalSpeedDialConfig(boolean disableLocalSpeedDialConfig) {
        this.disableLocalSpeedDialConfig = disableLocalSpeedDialConfig;
    }
    /**
     * @return the dscpForAudio
     */
    public int getDscpForAudio() {
        return dscpForAudio;
    }
    /**
     * @param dscpForAudio the dscpForAudio to set
     */
    public void setDscpForAudio(int dscpForAudio) {
        this.dscpForAudio = dscpForAudio;
    }
    /**
     * @return the dscpVideo
     */
    public int getDscpVideo() {
        return dscpVideo;
    }
    /**
     * @param dscpVideo the dscpVideo to set
     */
    public void setDscpVideo(int dscpVideo) {
        this.dscpVideo = dscpVideo;
    }
    /**
     * @return the dtmfAvtPayload
     */
    public int getDtmfAvtPayload() {
        return dtmfAvtPayload;
    }
    /**
     * @param dtmfAvtPayload the dtmfAvtPayload to set
     */
    public void setDtmfAvtPayload(int dtmfAvtPayload) {
        this.dtmfAvtPayload = dtmfAvtPayload;
    }
    /**
     * @return the dtmfDbLevel
     */
    public int getDtmfDbLevel() {
        return dtmfDbLevel;
    }
    /**
     * @param dtmfDbLevel the dtmfDbLevel to set
     */
    public void setDtmfDbLevel(int dtmfDbLevel) {
        this.dtmfDbLevel = dtmfDbLevel;
    }
    /**
     * @return the dtmfOutOfBand
     */
    public String getDtmfOutOfBand() {
        return dtmfOutOfBand;
    }
    /**
     * @param dtmfOutOfBand the dtmfOutOfBand to set
     */
    public void setDtmfOutOfBand(String dtmfOutOfBand) {
        this.dtmfOutOfBand = dtmfOutOfBand;
    }
    /**
     * @return the enableVad
     */
    public boolean isEnableVad() {
        return enableVad;
    }
    /**
     * @param enableVad the enableVad to set
     */
    public void setEnableVad(boolean enableVad) {
        this.enableVad = enableVad;
    }
    /**
     * @return the externalNumberMask
     */
    public String getExternalNumberMask() {
        return externalNumberMask;
    }
    /**
     * @param externalNumberMask the externalNumberMask to set
     */
    public void setExternalNumberMask(String externalNumberMask) {
        this.externalNumberMask = externalNumberMask;
    }
    /**
     * @return the kpml
     */
    public int getKpml() {
        return kpml;
    }
    /**
     * @param kpml the kpml to set
     */
    public void setKpml(int kpml) {
        this.kpml = kpml;
    }
    /**
     * @return the offhookToFirstDigitTimer
     */
    public int getOffhookToFirstDigitTimer() {
        return offhookToFirstDigitTimer;
    }
    /**
     * @param offhookToFirstDigitTimer the offhookToFirstDigitTimer to set
     */
    public void setOffhookToFirstDigitTimer(int offhookToFirstDigitTimer) {
        this.offhookToFirstDigitTimer = offhookToFirstDigitTimer;
    }
    /**
     * @return the phoneLabel
     */
    public String getPhoneLabel() {
        return phoneLabel;
    }
    /**
     * @param phoneLabel the phoneLabel to set
     */
    public void setPhoneLabel(String phoneLabel) {
        this.phoneLabel = phoneLabel;
    }
    /**
     * @return the poundEndOfDial
     */
    public boolean isPoundEndOfDial() {
        return poundEndOfDial;
    }
    /**
     * @param poundEndOfDial the poundEndOfDial to set
     */
    public void setPoundEndOfDial(boolean poundEndOfDial) {
        this.poundEndOfDial = poundEndOfDial;
    }
    /**
     * @return the preferredCodec
     */
    public String getPreferredCodec() {
        return preferredCodec;
    }
    /**
     * @param preferredCodec the preferredCodec to set
     */
    public void setPreferredCodec(String preferredCodec) {
        this.preferredCodec = preferredCodec;
    }
    /**
     * @return the ringSettingBusyStationPolicy
     */
    public int getRingSettingBusyStationPolicy() {
        return ringSettingBusyStationPolicy;
    }
    /**
     * @param ringSettingBusyStationPolicy the ringSettingBusyStationPolicy to set
     */
    public void setRingSettingBusyStationPolicy(int ringSettingBusyStationPolicy) {
        this.ringSettingBusyStationPolicy = ringSettingBusyStationPolicy;
    }
    /**
     * @return the silentPeriodBetweenCallWaitingBursts
     */
    public int getSilentPeriodBetweenCallWaitingBursts() {
        return silentPeriodBetweenCallWaitingBursts;
    }
    /**
     * @param silentPeriodBetweenCallWaitingBursts the silentPeriodBetweenCallWaitingBursts to set
     */
    public void setSilentPeriodBetweenCallWaitingBursts(int silentPeriodBetweenCallWaitingBursts) {
        this.silentPeriodBetweenCallWaitingBursts = silentPeriodBetweenCallWaitingBursts;
    }
    /**
     * @return the sipCallFeatures
     */
    public SipCallFeatures getSipCallFeatures() {
        // Returns null when never set. Like the proxies and stack getters, it creates no default
        // instance.
        return sipCallFeatures;
    }
    /**
     * @param sipCallFeatures the sipCallFeatures to set
     */
    public void setSipCallFeatures(SipCallFeatures sipCallFeatures) {
        this.sipCallFeatures = sipCallFeatures;
    }
    /**
     * @return the sipLines
     */
    public List<SipLine> getSipLines() {
        // Returns the stored list itself, not a copy, so changes made through it change this
        // profile. It is null until setSipLines runs or lines are unmarshalled, so check it before
        // iterating.
        return sipLines;
    }
    /**
     * @param sipLines the sipLines to set
     */
    public void setSipLines(List<SipLine> sipLines) {
        // Keeps the caller's list reference, so the caller's later changes show through this
        // profile. For Java serialization the list must itself be serializable, such as an
        // ArrayList. Otherwise writing the profile throws NotSerializableException.
        this.sipLines = sipLines;
    }
    /**
     * @return the sipProxies
     */
    public SipProxies getSipProxies() {
        return sipProxies;
    }
    /**
     * @param sipProxies the sipProxies to set
     */
    public void setSipProxies(SipProxies sipProxies) {
        this.sipProxies = sipProxies;
    }
    /**
     * @return the sipStack
     */
    public SipStack getSipStack() {
        return sipStack;
    }
    /**
     * @param sipStack the sipStack to set
     */
    public void setSipStack(SipStack sipStack) {
        this.sipStack = sipStack;
    }
    
    /**
     * @return the softKeyFile
     */
    public String getSoftKeyFile() {
        return softKeyFile;
    }
    
    /**
     * @param softKeyFile the softKeyFile to set
     */
    public void setSoftKeyFile(String softKeyFile) {
        this.softKeyFile = softKeyFile;
    }
    
    /**
     * @return the startMediaPort
     */
    public int getStartMediaPort() {
        return startMediaPort;
    }
    
    /**
     * @param startMediaPort the startMediaPort to set
     */
    public void setStartMediaPort(int startMediaPort) {
        this.startMediaPort = startMediaPort;
    }
    
    /**
     * @return the stopMediaPort
     */
    public int getStopMediaPort() {
        return stopMediaPort;
    }
    
    /**
     * @param stopMediaPort the stopMediaPort to set
     */
    public void setStopMediaPort(int stopMediaPort) {
        this.stopMediaPort = stopMediaPort;
    }
    
    /**
     * @return the stutterMsgWaiting
     */
    public int getStutterMsgWaiting() {
        return stutterMsgWaiting;
    }
    /**
     * @param stutterMsgWaiting the stutterMsgWaiting to set
     */
    public void setStutterMsgWaiting(int stutterMsgWaiting) {
        this.stutterMsgWaiting = stutterMsgWaiting;
    }
    /**
     * @return the voipControlPort
     */
    public int getVoipControlPort() {
        return voipControlPort;
    }
    /**
     * @param voipControlPort the voipControlPort to set
     */
    public void setVoipControlPort(int voipControlPort) {
        this.voipControlPort = voipControlPort;
    }
}
