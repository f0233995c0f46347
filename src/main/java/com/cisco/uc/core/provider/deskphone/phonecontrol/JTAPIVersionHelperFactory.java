package com.cisco.uc.core.provider.deskphone.phonecontrol;

/** 
 * Provides the shared {@link JTAPIVersionHelper} instance, which is the reflective
 * implementation and is created on first use.
 */
public class JTAPIVersionHelperFactory
{
   private static JTAPIVersionHelper instance = null;
   
   public static JTAPIVersionHelper getInstance()
   {
      // Created on the first call; later calls return the same instance.
      if(instance == null)
      {
         instance = new JTAPIVersionHelperReflectImpl();
      }

      return instance;
   }
}
