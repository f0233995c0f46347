/*
 * Static helpers turn exceptions into SOAP v2 Error objects and map H.264 profile levels between
 * the SOAP ProfileLevel enum and the core ProfileLevelCore enum. Each exception converter builds a
 * new Error, sets a numeric code and appends ErrorDetail key/value pairs to its details list. A
 * CoreException supplies its own code and details. RuntimeException, java.lang.Error and
 * IOException each get a fixed code and one detail that joins the class name and message. The two
 * convertProfileLevel overloads mirror each other, and no state is shared, so calls may come in
 * any order.
 */
package com.cisco.uc.core.adapter.service.soap.v2.base;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.soap.v2.base.ErrorDetail;
import com.cisco.uc.soap.v2.base.ProfileLevel;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Holds only static methods and no fields, so callers use it without creating an instance.
 */
public class BaseConversions {
    /**
     * Converts a CoreException to a SOAP error.
     *
     * @param ce Core exception containing error information.
     * @return The soap fault.
     */
    public static com.cisco.uc.soap.v2.base.Error convertCoreFault(CoreException ce) {
        com.cisco.uc.soap.v2.base.Error soapCoreFault = new com.cisco.uc.soap.v2.base.Error();

        // code from the original core exception
        soapCoreFault.setCode(ce.getCodeAsInteger());

        // A null, empty or whitespace-only message is skipped. A non-blank message is added before
        // the loop below, so it is always the first detail in the list.
        if (StringUtils.isNotBlank(ce.getMessage())) {
            ErrorDetail reasonText = new ErrorDetail();
            reasonText.setKey(CoreExceptionDetailKey.ExceptionMessage.name());
            reasonText.setValue(ce.getMessage());
            soapCoreFault.getDetails().add(reasonText);
        }

        // add other details
        for (Map.Entry<CoreExceptionDetailKey, String> detail : ce.getDetails().entrySet()) {
            ErrorDetail errorDetail = new ErrorDetail();
            errorDetail.setKey(detail.getKey().name());
            errorDetail.setValue(detail.getValue());
            soapCoreFault.getDetails().add(errorDetail);
        }
        return soapCoreFault;
    }

    /**
     * Converts a RuntimeException to a SOAP error.
     *
     * @return The soap fault.
     */
    public static com.cisco.uc.soap.v2.base.Error convertJavaRuntimeException(RuntimeException rt) {
        // Every RuntimeException gets the same RuntimeError code whatever its type, so the detail
        // below is the only place the concrete type appears.
        com.cisco.uc.soap.v2.base.Error soapCoreFault = new com.cisco.uc.soap.v2.base.Error();
        soapCoreFault.setCode(CoreExceptionErrorCode.RuntimeError.getValue());

        ErrorDetail errorDetail = new ErrorDetail();
        errorDetail.setKey(CoreExceptionDetailKey.RuntimeError.name());
        // For example, an IllegalStateException with message "bad state" gives
        // "java.lang.IllegalStateException:bad state". A null message becomes the text "null"
        // through string concatenation.
        errorDetail.setValue(rt.getClass().getName() + ":" + rt.getMessage());
        soapCoreFault.getDetails().add(errorDetail);
        return soapCoreFault;
    }

    /**
     * Converts a Error to a SOAP error.
     *
     * @return The soap fault.
     */
    public static com.cisco.uc.soap.v2.base.Error convertJavaErrorException(Error err) {
        // The parameter type Error is java.lang.Error, because the SOAP Error class is only ever
        // named by its full package path; the return type is the SOAP class.
        com.cisco.uc.soap.v2.base.Error soapCoreFault = new com.cisco.uc.soap.v2.base.Error();
        soapCoreFault.setCode(CoreExceptionErrorCode.SeriousError.getValue());

        ErrorDetail errorDetail = new ErrorDetail();
        errorDetail.setKey(CoreExceptionDetailKey.SeriousError.name());
        // Built the same way as the runtime case: class name, a colon, then the message, which
        // shows as "null" when absent.
        errorDetail.setValue(err.getClass().getName() + ":" + err.getMessage());
        soapCoreFault.getDetails().add(errorDetail);
        return soapCoreFault;
    }

    /**
     * Converts a IOException to a SOAP error.
     *
     * @return The soap fault.
     */
    public static com.cisco.uc.soap.v2.base.Error convertJavaIOException(IOException err) {
        com.cisco.uc.soap.v2.base.Error soapCoreFault = new com.cisco.uc.soap.v2.base.Error();
        // IOExceptions get the IOError code and key, so callers can tell I/O failures apart from
        // runtime and serious errors by code alone.
        soapCoreFault.setCode(CoreExceptionErrorCode.IOError.getValue());

        ErrorDetail errorDetail = new ErrorDetail();
        errorDetail.setKey(CoreExceptionDetailKey.IOError.name());
        errorDetail.setValue(err.getClass().getName() + ":" + err.getMessage());
        soapCoreFault.getDetails().add(errorDetail);
        return soapCoreFault;
    }

    /**
     * Converts a ProfileLevel to a ProfileLevelCore.
     *
     * @param maxProfile value to convert.
     * @return converted object.
     */
    public static VideoConstants.ProfileLevelCore convertProfileLevel(ProfileLevel maxProfile) {
        // A null argument throws NullPointerException here, because a switch on an enum
        // dereferences it. Each case maps a level to the core constant with the same number.
        switch (maxProfile) {
        case H_264_PROFILE_1:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_1;
        case H_264_PROFILE_1_1:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_1_1;
        case H_264_PROFILE_1_B:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_1_B;
        case H_264_PROFILE_1_2:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_1_2;
        case H_264_PROFILE_1_3:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_1_3;
        case H_264_PROFILE_2:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_2;
        case H_264_PROFILE_2_1:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_2_1;
        case H_264_PROFILE_2_2:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_2_2;
        case H_264_PROFILE_3:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_3;
        case H_264_PROFILE_3_1:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_3_1;
        case H_264_PROFILE_3_2:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_3_2;
        case H_264_PROFILE_4:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_4;
        case H_264_PROFILE_4_1:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_4_1;
        case H_264_PROFILE_4_2:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_4_2;
        case H_264_PROFILE_5:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_5;
        case H_264_PROFILE_5_1:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_5_1;
        // H_264_PROFILE_NONE and any other constant without a case land here, so the result is
        // never null.
        default:
            return VideoConstants.ProfileLevelCore.H264_PROFILE_NONE;
        }
    }

    /**
     * Converts a ProfileLevelCore to ProfileLevel.
     *
     * @param profileLevelCore value to convert.
     * @return converted object.
     */
    public static ProfileLevel convertProfileLevel(VideoConstants.ProfileLevelCore profileLevelCore) {
        // The reverse mapping of the overload above, using the same list of levels, so a level
        // that has a case converts back to its starting value.
        switch (profileLevelCore) {
        case H264_PROFILE_1:
            return ProfileLevel.H_264_PROFILE_1;
        case H264_PROFILE_1_1:
            return ProfileLevel.H_264_PROFILE_1_1;
        case H264_PROFILE_1_B:
            return ProfileLevel.H_264_PROFILE_1_B;
        case H264_PROFILE_1_2:
            return ProfileLevel.H_264_PROFILE_1_2;
        case H264_PROFILE_1_3:
            return ProfileLevel.H_264_PROFILE_1_3;
        case H264_PROFILE_2:
            return ProfileLevel.H_264_PROFILE_2;
        case H264_PROFILE_2_1:
            return ProfileLevel.H_264_PROFILE_2_1;
        case H264_PROFILE_2_2:
            return ProfileLevel.H_264_PROFILE_2_2;
        case H264_PROFILE_3:
            return ProfileLevel.H_264_PROFILE_3;
        case H264_PROFILE_3_1:
            return ProfileLevel.H_264_PROFILE_3_1;
        case H264_PROFILE_3_2:
            return ProfileLevel.H_264_PROFILE_3_2;
        case H264_PROFILE_4:
            return ProfileLevel.H_264_PROFILE_4;
        case H264_PROFILE_4_1:
            return ProfileLevel.H_264_PROFILE_4_1;
        case H264_PROFILE_4_2:
            return ProfileLevel.H_264_PROFILE_4_2;
        case H264_PROFILE_5:
            return ProfileLevel.H_264_PROFILE_5;
        case H264_PROFILE_5_1:
            return ProfileLevel.H_264_PROFILE_5_1;
        // H264_PROFILE_NONE and any core constant without a case map to H_264_PROFILE_NONE instead
        // of failing.
        default:
            return ProfileLevel.H_264_PROFILE_NONE;
        }
    }

}
