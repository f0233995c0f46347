package com.cisco.uc.core.broker.voicemail.player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MessagePlayerFactoryManager
{
	public static final String MP_FACTORY_TYPE_DEFAULT = "Default";
	public static final String MP_FACTORY_TYPE_CUSTOM = "Custom";
	public static final String MP_FACTORY_TYPE_GIPS = "Gips";
	public static final String MP_FACTORY_TYPE_DUMMY = "Dummy";
	
	/**
	 * Both fields are static, so every instance of this class shares one configuration.
	 */
	private static MessagePlayerFactory _factory;
	private static Map<String, MessagePlayerFactory> _factories;
    
    /**
     * Instance setter that writes the shared static factory.
     */
    public void setMessagePlayerFactory(MessagePlayerFactory factory)
    {
       setFactory(factory);
    }

    public static void setFactory(MessagePlayerFactory factory)
    {
       _factory = factory;
    }
    
    /**
     * return the factory to be used
     * if a factory with a type of Custom exists return that, else if one with a type
     * of default exists return that, else return the single factory set via setFactory.
     * This method should only be used for connectors which can't specify which
     * type of factory they want.
     */
    public static MessagePlayerFactory getMessagePlayerFactory()
    {
    	MessagePlayerFactory factory = null;
       // Custom wins over Default in the map. Only when neither exists does the single factory
       // from setFactory apply.
       if ( _factories != null )
       {
    	   factory = _factories.get(MP_FACTORY_TYPE_CUSTOM);
    	   if ( factory == null )
    	   {
    		   factory = _factories.get(MP_FACTORY_TYPE_DEFAULT);
    	   }
       }
       if ( factory != null )
       {
    	   return factory;
       }
       return _factory;
    }
    
    /**
     * returns the player factory with the specified type
     * if type is blank then the default player factory is returned.
     * @param messagePlayerType
     */
    public static MessagePlayerFactory getMessagePlayerFactory(String messagePlayerType)
    {
       // A non-blank type is looked up only in the map, with no fallback. An unknown type or an
       // unset map gives null.
       if ( !StringUtils.isBlank(messagePlayerType) )
       {
          if ( _factories != null )
          {
             return _factories.get(messagePlayerType);
          }
          return null;
       }
       return getMessagePlayerFactory();
    }
    
    public void setMessagePlayerFactories(List<MessagePlayerFactoryDescriptor> factories)
    {
       setFactories(factories);
    }
    
   public static void setFactories(List<MessagePlayerFactoryDescriptor> factories)
   {
      // Only the first non-empty list is applied. Later lists are ignored, even if every entry of
      // the first was skipped and the map ended up empty.
      if (factories == null || factories.size() == 0)
      {
         return;
      }
      if (_factories != null)
      {
         // don't overwrite an existing setup
         return;
      } // else
      
      _factories = new HashMap<String, MessagePlayerFactory>();
      for (MessagePlayerFactoryDescriptor facDesc:factories)
      {
         if (facDesc == null)
         {
            continue;
         }
         String key = facDesc.getType();
         if (StringUtils.isBlank(key))
         {
            continue;
         }
         MessagePlayerFactory factory = facDesc.getFactory();
         if (factory == null)
         {
            continue;
         }
         // A repeated type replaces the earlier entry.
         _factories.put(key, factory);
      }
   }
}
