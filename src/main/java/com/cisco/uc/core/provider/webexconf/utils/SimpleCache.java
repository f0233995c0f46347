/*
 * Holds objects under string keys with a per-entry expiry time, shared through one static
 * instance. add and get are synchronized on that instance and both purge expired entries first, so
 * stale entries leave the table only when one of them is called. An entry's expiry is the add time
 * plus its time to live. Adding under an existing key replaces the entry and its expiry.
 */
package com.cisco.uc.core.provider.webexconf.utils;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
	 * Bare bones Hashtable based Cache implementation.
	 * getSimpleCache will supply a reference to the cache.
	 * Time is set in milliseconds.
	 * 
	 */
	public class SimpleCache
	{
	    /** Static reference for SimpleCache */
	    private static SimpleCache sc = null;
	    
	    /** Internal Hashtable */
	    private Hashtable<String, Item> hash = new Hashtable<String, Item>();
	    
	    /** Log field */
	    private static final Log logger = LogFactory.getLog( "WebConfProvider" );
	    
	    
	    /** Empty Private Constructor */
	    private SimpleCache()
	    {
	        
	    }
	    
	    /**
	     * Method to obtain a instance of a SimpleCache
	     * 
	     * @return SimpleCache 
	     */
	    public static SimpleCache getSimpleCache()
	    {
	        if ( sc == null )
	        {
	            sc = new SimpleCache();            
	        }
	        return sc;
	    }

	    /**
	     * Add an object with a particular key value 
	     * 
	     * @param key The key value in which the object is stored to.
	     * @param o The object to store
	     * @param timeToLive The time an object is to live for.
	     */
	    public synchronized void add(String key, Object o, long timeToLive) 
	    {
	        removeExpiredItems();
	        // expireTime is absolute epoch milliseconds; for example, an entry added at 1000 with
	        // timeToLive 60000 expires at 61000. A negative timeToLive gives an entry that the
	        // next purge removes.
	        long expireTime = System.currentTimeMillis() + timeToLive;
	        if ( logger.isDebugEnabled() )
	        {
	        	logger.debug( "Adding new item to cache. Set to expire at " + new Date( expireTime ));
	        }
	        Item item = new Item(o, expireTime);
	        // Hashtable rejects a null key with NullPointerException. A null object is allowed
	        // because it is wrapped in an Item.
	        hash.put(key, item);
	    }
	    
	    
	    /**
    	 * Method to run through the hashtable and remove all items that are past their expire time.
    	 *  
    	 */
	    private void removeExpiredItems()
	    {
	    	// keySet is a view of the table, so iter.remove deletes the entry itself.
	    	Set<String> keys = hash.keySet();
	    	for ( Iterator<String> iter = keys.iterator(); iter.hasNext(); )
	    	{
	    		String key = iter.next();
	    		Item item = hash.get( key );
	    		// The comparison is strict: an entry expiring at 61000 is still returned at 61000
	    		// and removed from 61001 on. The clock is read again for each entry.
	    		if ( item == null || item.getExpireTime() < System.currentTimeMillis())
	    		{
	    			if ( logger.isDebugEnabled() && item != null )
	    				logger.debug( "Removing item from cache with expire time of " + new Date( item.getExpireTime()  ));
	    			// Remove through the iterator to avoid a ConcurrentModificationException
	    			iter.remove();
	    		}
	    	}
	    }

	    /**
	     * This method is used to obtain a object from the cache that is associated with a particular key value
	     * 
	     * @param key The key value to which an object is associated with.
	     * @return Object The Object that was stored.
	     */
	    public synchronized Object get(String key) 
	    {
	        removeExpiredItems();
	        Object o = null;
	        // A stored null object and a missing or expired key both give null, so callers cannot
	        // tell them apart.
	        if ( hash.containsKey( key ) )
	        {
		        Item item = hash.get(key);
		        if (item != null){
		            o = item.getObject();
		        }
	        }
	        return o;
	    }

	   /** Container internal class Item that will store an expire time. */
	    public class Item 
	    {
	        /** Object that is associated with a Item */
	        private Object o;
	        /** Expire time for the object */
	        private long expireTime;
	        
	        /** Method to return the Object that the Item represents. */
	        public Object getObject(){
	            return o;
	        }
	        
	        
	        /** Method that will return the expire time that the item is set too expire at */
	        public long getExpireTime(){
	        	return expireTime;
	        }
	        
	        
	        /** 
	         * public constructor for Item
	         * 
	         * @param o The Object that the Item represents
	         * @param expireTime The time to expire the Item in milliseconds since 1/1/1970
	         */
	        public Item(Object o, long expireTime) {
	            // Item is an inner class, so each instance also holds a reference to its
	            // SimpleCache.
	            this.o = o;
	            this.expireTime = expireTime;
	        }
	    }
	}
