/*
 * Carries the user locale's language code for the device configuration as a field-bound JAXB bean.
 */
package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The user locale of the device config; its language code (such as en_US) picks the language of
 * the phone's prompts.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class UserLocale implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * Stored as read, with no check of its format, so any text, null included, passes through.
     */
    private String langCode;

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }
}
