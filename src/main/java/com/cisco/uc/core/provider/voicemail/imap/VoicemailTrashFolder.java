/*
 * Empties the trash voicemail folder by flagging its messages through markAllDeleted and then
 * expunging the underlying mail folder, with debug entry and exit logging.
 */
package com.cisco.uc.core.provider.voicemail.imap;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;

import javax.mail.MessagingException;

import org.apache.commons.logging.Log;

public class VoicemailTrashFolder extends VoicemailFolder {

    private static Log m_logger = LoggingMgr.getLogger(VoicemailTrashFolder.class
            .getPackage().getName());

    private static final long serialVersionUID = 5181167599568261900L;

    VoicemailTrashFolder(VoicemailBox a_mailbox, String a_type) {
        super(a_mailbox, a_type);
    }

    VoicemailTrashFolder() {
    }

    /**
     * Marks all trash messages as deleted and expunges the folder.
     */
    @Override
    void expunge() throws MessagingException {
        if (m_logger.isDebugEnabled()) {
            m_logger.debug("[" + m_folderName + "]" + "Enter");
        }
        // Flagging must come first, because a JavaMail expunge removes only messages already
        // marked deleted; reversing these calls would leave them in place.
        markAllDeleted();
        m_folder.expunge();
        if (m_logger.isDebugEnabled()) {
            m_logger.debug("[" + m_folderName + "]" + "Exit");
        }
    }

}
