/*
 * Fetches the bookmark list on a background thread after a fixed pause: run sleeps five seconds,
 * then calls getBookmarkList on the given manager, and any exception from either step, including
 * an interrupt, is logged instead of thrown.
 */
package com.cisco.uc.core.provider.instantmessage;

import org.apache.commons.lang.math.RandomUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class BookmarkRetrievalWorkerThread extends Thread {
    
    final Log logger = LogFactory.getLog("CUPProvider");
    private InstantMessageManagerImpl instantMessageManager = null; 
    final int IDLE_TIME_BEFORE_RETRIEVAL  = 5000;
    
    
    BookmarkRetrievalWorkerThread(InstantMessageManagerImpl instantMessageManager) {
        // The suffix is drawn from 0 to 99, so two worker threads can share a name.
        super("BookmarkRetrievalWorkerThread-" + RandomUtils.nextInt(100));
        this.instantMessageManager = instantMessageManager;
    }

    @Override
    public void run() {
        try {
            //We sleep for IDLE_TIME_BEFORE_RETRIEVAL milliseconds before retrieving the bookmark
            Thread.sleep(IDLE_TIME_BEFORE_RETRIEVAL);
            instantMessageManager.getBookmarkList();
        }
        catch (Exception e) {
            logger.error("BookmarkNotifier", e);
        }
    }

}
