/*
 * Carries one media state change: the conversation, the contact, the media type and the new state.
 * Fields are filled through setters, since there are no constructor arguments. equals and hashCode
 * both use all four fields null-safely, so instances can act as map keys or set members. toString
 * shows only the conversation id.
 */
package com.cisco.uc.core.common.conversation;

import com.cisco.uc.core.common.CommunicationTypeCore;

import java.io.Serializable;

/**
 * Data describing a media state change of a conversation.
 */
public class MediaStateChangeDataCore implements Serializable {

    static final long serialVersionUID = 131382801434453468L;

    private ConversationId _collabId;
    private String _contactId;
    private CommunicationTypeCore _mediaType;
    private ConversationStatesCore _mediaState;

    public ConversationId getCollabId() {
        return _collabId;
    }

    public void setCollabId(ConversationId collabId) {
        this._collabId = collabId;
    }

    public String getContactId() {
        return _contactId;
    }

    public void setContactId(String contactId) {
        this._contactId = contactId;
    }

    public CommunicationTypeCore getMediaType() {
        return _mediaType;
    }

    public void setMediaType(CommunicationTypeCore mediaType) {
        this._mediaType = mediaType;
    }

    public ConversationStatesCore getMediaState() {
        return _mediaState;
    }

    public void setMediaState(ConversationStatesCore mediaState) {
        this._mediaState = mediaState;
    }

    /**
     * Only the conversation id is rendered, so two instances that differ in contact, media type or
     * state print the same text.
     */
    @Override
    public String toString() {
        //
        // This function we only care about the collab id for this CallbackItem.
        // So we call the conversionToString.
        //
        return _collabId.convertConversationIdToString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires exactly the same class, so a subclass instance never equals a base-class
        // instance, even when their fields are identical.
        if (getClass() != obj.getClass()) {
            return false;
        }
        MediaStateChangeDataCore other = (MediaStateChangeDataCore) obj;
        // Each field compares null-safely: two nulls match, a null against a value does not, and
        // otherwise the value's own equals decides.
        return (_collabId == null ? other._collabId == null : _collabId.equals(other._collabId))
                && (_contactId == null ? other._contactId == null : _contactId.equals(other._contactId))
                && (_mediaType == null ? other._mediaType == null : _mediaType.equals(other._mediaType))
                && (_mediaState == null ? other._mediaState == null : _mediaState.equals(other._mediaState));
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, so equal objects hash alike, and a null field
        // contributes 0. With all four fields null, the steps give 151, 22801, 3442951 and finally
        // 519885601.
        final int prime = 151;
        int result = 1;
        result = prime * result + ((_collabId == null) ? 0 : _collabId.hashCode());
        result = prime * result + ((_contactId == null) ? 0 : _contactId.hashCode());
        result = prime * result + ((_mediaType == null) ? 0 : _mediaType.hashCode());
        result = prime * result + ((_mediaState == null) ? 0 : _mediaState.hashCode());
        return result;
    }

}
