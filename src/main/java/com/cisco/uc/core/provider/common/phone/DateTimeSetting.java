package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * The DateTime Setting Holder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DateTimeSetting implements Serializable {

    static final long serialVersionUID = 1207078743924568811L;

    /**
     * Marshals as an XML attribute named uuid, not id; with field access, JAXB fills this field
     * directly without calling the setter.
     */
    @XmlAttribute(name = "uuid")
    private String id;

    /**
     * These strings map to elements named after the fields, so renaming a field changes the XML it
     * reads and writes.
     */
    private String name;
    private String dateTemplate;
    /**
     * Kept as a plain string; no time zone parsing happens here.
     */
    private String timeZone;

    /**
     * Marshals as an ntps wrapper with one ntp element per server; the list is null until set and
     * is stored by reference.
     */
    @XmlElement(name = "ntp")
    @XmlElementWrapper(name = "ntps")
    private List<NTPServer> ntpServers;

    /**
     * Gets the date template.
     *
     * @return the date template
     */
    public String getDateTemplate() {
        return dateTemplate;
    }

    /**
     * Sets the date template.
     *
     * @param dateTemplate the new date template
     */
    public void setDateTemplate(String dateTemplate) {
        this.dateTemplate = dateTemplate;
    }

    /**
     * Gets the unique identifier for this date time setting instance.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the unique identifier for this date time setting instance.
     *
     * @param id the new id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the name of the date time setting block.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the date time setting block.
     *
     * @param name the new name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the list of NTP servers.
     *
     * @return the ntp servers
     */
    public List<NTPServer> getNtpServers() {
        return ntpServers;
    }

    /**
     * Sets the list of NTP servers.
     *
     * @param ntpServers the new ntp servers
     */
    public void setNtpServers(List<NTPServer> ntpServers) {
        this.ntpServers = ntpServers;
    }

    /**
     * Gets the time zone.
     *
     * @return the time zone
     */
    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Sets the time zone.
     *
     * @param timeZone the new time zone
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
