/*
 * Holds one type key and its MessagePlayerFactory; MessagePlayerFactoryManager.setFactories skips
 * any descriptor whose type is blank or whose factory is null.
 */
package com.cisco.uc.core.broker.voicemail.player;

public class MessagePlayerFactoryDescriptor
{
   String type;
   MessagePlayerFactory factory;
   
   public void setType (String type)
   {
      this.type = type;
   }
   
   public String getType ()
   {
      return type;
   }
   
   public void setFactory (MessagePlayerFactory factory)
   {
      this.factory = factory;
   }

   public MessagePlayerFactory getFactory ()
   {
      return factory;
   }
   
}
