package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The Class Mobility.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Mobility implements Serializable {

    /**
     * Fixed UID keeps earlier serialized instances readable; changing it makes them fail with
     * InvalidClassException.
     */
    static final long serialVersionUID = 1207083729306748070L;

    /**
     * The element names are the lower-case handoffdn, dtmfdn and ivrdn; the field names do not
     * appear in the XML for these three.
     */
    @XmlElement(name = "handoffdn")
    private String handoffDn;

    @XmlElement(name = "dtmfdn")
    private String dtmfDn;

    @XmlElement(name = "ivrdn")
    private String ivrDn;

    /**
     * These codes map to elements named after the fields, so renaming one changes the XML it
     * reads. As strings, they keep leading zeros and non-digit characters exactly as given.
     */
    private String dtmfHoldCode;
    private String dtmfExclusiveHoldCode;
    private String dtmfResumeCode;
    private String dtmfTxfCode;
    /**
     * Every field is null until set or unmarshalled; JAXB fills fields directly, without calling
     * the setters.
     */
    private String dtmfCnfCode;

    /**
     * Gets the dTMF Mobility conference code for as Handoff, DTMF, IVR.
     *
     * @return String
     */
    public String getDtmfCnfCode() {
        return dtmfCnfCode;
    }

    /**
     * Sets the dTMF Mobility conference code.
     *
     * @param dtmfCnfCode The dtmfCnfCode to set.
     */
    public void setDtmfCnfCode(String dtmfCnfCode) {
        this.dtmfCnfCode = dtmfCnfCode;
    }

    /**
     * Gets the dTMF Mobility pickup directory number.
     *
     * @return String
     */
    public String getDtmfDn() {
        return dtmfDn;
    }

    /**
     * Sets the dTMF Mobility pickup directory number.
     *
     * @param dtmfDn The dtmfDn to set.
     */
    public void setDtmfDn(String dtmfDn) {
        this.dtmfDn = dtmfDn;
    }

    /**
     * Gets the dTMF Mobility exclusive hold code.
     *
     * @return String
     */
    public String getDtmfExclusiveHoldCode() {
        return dtmfExclusiveHoldCode;
    }

    /**
     * Sets the dTMF Mobility exclusive hold code.
     *
     * @param dtmfExclusiveHoldCode            The dtmfExclusiveHoldCode to set.
     */
    public void setDtmfExclusiveHoldCode(String dtmfExclusiveHoldCode) {
        this.dtmfExclusiveHoldCode = dtmfExclusiveHoldCode;
    }

    /**
     * Gets the dTMF Mobility hold code.
     *
     * @return String
     */
    public String getDtmfHoldCode() {
        return dtmfHoldCode;
    }

    /**
     * Sets the dTMF Mobility hold code.
     *
     * @param dtmfHoldCode The dtmfHoldCode to set.
     */
    public void setDtmfHoldCode(String dtmfHoldCode) {
        this.dtmfHoldCode = dtmfHoldCode;
    }

    /**
     * Gets the dTMF Mobility resume code for Handoff, DTMF, IVR.
     *
     * @return String
     */
    public String getDtmfResumeCode() {
        return dtmfResumeCode;
    }

    /**
     * Sets the dTMF Mobility resume code.
     *
     * @param dtmfResumeCode            The dtmfResumeCode to set.
     */
    public void setDtmfResumeCode(String dtmfResumeCode) {
        this.dtmfResumeCode = dtmfResumeCode;
    }

    /**
     * Gets the dTMF Mobility transfer code for Handoff, DTMF, IVR.
     *
     * @return String
     */
    public String getDtmfTxfCode() {
        return dtmfTxfCode;
    }

    /**
     * Sets the dTMF Mobility transfer code.
     *
     * @param dtmfTxfCode The dtmfTxfCode to set.
     */
    public void setDtmfTxfCode(String dtmfTxfCode) {
        this.dtmfTxfCode = dtmfTxfCode;
    }

    /**
     * Gets the mobility handoff directory number
     *
     * @return String
     */
    public String getHandoffDn() {
        return handoffDn;
    }

    /**
     * Sets the mobility handoff directory number
     *
     * @param handoffDn The handoffDn to set.
     */
    public void setHandoffDn(String handoffDn) {
        this.handoffDn = handoffDn;
    }

    /**
     * Gets the mobility IVR directory number
     *
     * @return String
     */
    public String getIvrDn() {
        return ivrDn;
    }

    /**
     * Sets the mobility IVR directory number
     *
     * @param ivrDn The ivrDn to set.
     */
    public void setIvrDn(String ivrDn) {
        this.ivrDn = ivrDn;
    }
}
