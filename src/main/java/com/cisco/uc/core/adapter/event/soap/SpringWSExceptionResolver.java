package com.cisco.uc.core.adapter.event.soap;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;
import org.springframework.ws.context.MessageContext;
import org.springframework.ws.soap.SoapFault;
import org.springframework.ws.soap.SoapFaultDetail;
import org.springframework.ws.soap.server.endpoint.SimpleSoapExceptionResolver;

/**
 * An exception resolver for resolving CoreExceptions.  This resolver writes inline the error info so that
 * clients dont' have to grab a reference to the original schema to parse the details.
 * All other exceptions are converted to a CoreServiceInternalError and thrown to the client.
 */
public class SpringWSExceptionResolver extends SimpleSoapExceptionResolver
{
   private static final Logger logger = Logger.getLogger("EventAdapter");
   private static final String GET_ERROR_METHOD = "getFaultInfo";
   private Marshaller faultDetailMarshaller;
   
   /**
    * Required for injecting the marshaller (no auto wiring)
    * @param faultDetailMarshaller the marshaller to use when converting the API exception to a SOAP fault
    */
   public void setFaultDetailMarshaller(Marshaller faultDetailMarshaller)
   {
      this.faultDetailMarshaller = faultDetailMarshaller;
   }


   /**
    * Every fault gets a detail element: the exception's own getFaultInfo() result if it has one,
    * otherwise an Error with code ServiceInternalError.
    */
   protected void customizeFault(MessageContext messageContext, Object endpoint, Exception ex, SoapFault fault)
   {
      com.cisco.uc.soap.v2.base.Error error = null;
      
      try
      {
         // Looked up by reflection so that any exception class with a public no-argument
         // getFaultInfo works without a shared base type.
         Method getErrorMethod = ex.getClass().getMethod(GET_ERROR_METHOD);
         error = (com.cisco.uc.soap.v2.base.Error) getErrorMethod.invoke(ex);
      }
      catch (NoSuchMethodException e)
      {
         logger.warn("Unable to find method getFaultInfo() on exception class : " + ex.getClass().getName(), ex);
      }
      catch (InvocationTargetException e)
      {
         logger.warn("Unable to invoke method getFaultInfo() on exception class : " + ex.getClass().getName(), ex);
      }
      catch (IllegalAccessException e)
      {
         logger.warn("Access to method getFaultInfo() on exception class : " + ex.getClass().getName() + " is not allowed", ex);
      }

      // A null result from getFaultInfo also falls back to the internal error code.
      if (error == null)
      {
         error = new com.cisco.uc.soap.v2.base.Error();
         error.setCode(CoreExceptionErrorCode.ServiceInternalError.getValue());
      }
      
      SoapFaultDetail faultDetail = fault.addFaultDetail();

      try
      {
         // faultDetailMarshaller has to be set through the setter before the first fault;
         // marshalling errors other than IOException are not caught here.
         faultDetailMarshaller.marshal(error, faultDetail.getResult());
      }
      catch (IOException e)
      {
         logger.warn("An error occurred when writing the details of the soap fault : " + e.getMessage(), e);
      }
   }
}
