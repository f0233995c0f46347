package com.cisco.uc.core.broker.instantmessage;

import com.cisco.uc.core.common.instantmessage.GroupChatBookmarkDataCore;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * InstantMessageServiceSnapshot represents variables stored in service that are fetched when user goes up.
 *
 */
public class InstantMessageServiceSnapshot implements Serializable {
    /**
     * A fixed value keeps the serialized form compatible while the fields stay the same.
     */
    private static final long serialVersionUID = 4954168405997315290L;
    
    /**
     * These fields are package-private, so classes in this package can read and change them
     * directly.
     */
    int maxInstantMessageSize;
    boolean isCopyPasteEnabled;
    boolean DNDNoNotifyEnabled;
    Set<GroupChatBookmarkDataCore> groupChatBookmarks;
    private boolean imRecordAvoidance;
    /**
     * Constructor which takes several parameters
     * @param maxInstantMessageSize - max instant message size in service.
     * @param isCopyPasteEnabled - if copy paste functionality is enabled.
     * @param DNDNoNotifyEnabled - if DNDNoNotify capability is enabled.
     * @param groupChatBookmarks - the group chat bookmarks, copied into the snapshot.
     * @param imRecordAvoidance - if IM record avoidance is enabled.
     */
    public InstantMessageServiceSnapshot(int maxInstantMessageSize, boolean isCopyPasteEnabled,
            boolean DNDNoNotifyEnabled, Set<GroupChatBookmarkDataCore> groupChatBookmarks, 
            boolean imRecordAvoidance) {
        this.maxInstantMessageSize = maxInstantMessageSize;
        this.isCopyPasteEnabled = isCopyPasteEnabled;
        this.DNDNoNotifyEnabled = DNDNoNotifyEnabled;
        
        // The copy isolates the snapshot from later changes to the caller's set. A null set makes
        // addAll throw NullPointerException. Duplicates collapse according to the bookmarks'
        // equals and hashCode.
        this.groupChatBookmarks = new HashSet<GroupChatBookmarkDataCore>();
        this.groupChatBookmarks.addAll(groupChatBookmarks);
        this.imRecordAvoidance = imRecordAvoidance;
    }
    
    /**
     * This returns the set of bookmarks held by the snapshot
     * @return Set<GroupChatBookmarkDataCore> the set of bookmarks
     */
    public Set<GroupChatBookmarkDataCore> getGroupChatBookmarks() {
        // The internal set itself is returned, so changes made by the caller alter the snapshot.
        return groupChatBookmarks;
    }

    /**
     * This method is used to get "isDNDNoNotifyEnabled" variable from snapshot.
     * @return boolean isDNDNoNotifyEnabled - if DND with No-notify capability is enabled.
     */
    public boolean isDNDNoNotifyEnabled() {
        return DNDNoNotifyEnabled;
    }

    /**
     * Used to get copy paste enabled flag from snapshot.
     * @return boolean if copy paste is enabled in service.
     */
    public boolean isCopyPasteEnabled() {
        return isCopyPasteEnabled;
    }

    /**
     * Used to fetch max instant message size from service snapshot.
     * @return integer value of max instant message size in service.
     */
    public int getMaxInstantMessageSize() {
        return maxInstantMessageSize;
    }

    /**
     * Used to determine if IM endpoint is avoided by client.
     * @return true if IM endpoint will be avoided by client.
     */
    public boolean isImRecordAvoidanceEnabled() {
        return imRecordAvoidance;
    }
}
