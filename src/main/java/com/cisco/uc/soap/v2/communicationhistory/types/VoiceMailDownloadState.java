package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VoiceMailDownloadState.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="VoiceMailDownloadState"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="DOWNLOAD_NOT_STARTED"/&gt;
 *     &lt;enumeration value="DOWNLOAD_FAILED"/&gt;
 *     &lt;enumeration value="DOWNLOADED"/&gt;
 *     &lt;enumeration value="DOWNLOADING"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "VoiceMailDownloadState")
@XmlEnum
public enum VoiceMailDownloadState {

    /**
     * Ordinals follow declaration order, not the order a download progresses in. DOWNLOADED is 2
     * and DOWNLOADING is 3, so ordinal comparisons do not reflect progress.
     */
    DOWNLOAD_NOT_STARTED,
    DOWNLOAD_FAILED,
    DOWNLOADED,
    DOWNLOADING;

    public String value() {
        return name();
    }

    /**
     * The lookup is exact and case-sensitive. For example, "downloaded" throws
     * IllegalArgumentException.
     */
    public static VoiceMailDownloadState fromValue(String v) {
        return valueOf(v);
    }

}
