/*
 * Declares how a HistoryEventListener is added to or removed from a subscription.
 */
package com.cisco.uc.core.broker.conversation;

import com.cisco.uc.core.broker.common.HistoryEventListener;

public interface CommHistorySubscription {
    void addListener(HistoryEventListener listener);

    void removeListener(HistoryEventListener listener);
}
