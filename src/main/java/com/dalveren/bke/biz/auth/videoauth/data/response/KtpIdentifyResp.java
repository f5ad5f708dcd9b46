/*
 * Gson model for the identity OCR result that KtpRequestService.identifyKtp returns. It also
 * carries static int codes for comparison against response codes.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

public class KtpIdentifyResp {

    public static int CODE_OCR_ERROR = 4051101;
    public static int CODE_OCR_ERROR_2 = 4051100;
    public static final int CODE_OCR_GLARE = 4051104;
    public static final int CODE_OCR_MULTIPLE_ERROR = 4051105;

    /**
     * 无法识别身份证类型 比如驾照之流
     */
    public static final int CODE_OCR_UNSUPPORTED_ID_TYPE = 4051102;
    public static final int CODE_OCR_NOT_COMPLETE=4051106;

    public static int CODE_SECURITY_ERROR = 4051009;
    @SerializedName("idPhotoUrl")
    public String idPhotoUrl;
    @SerializedName("idBackPhotoUrl")
    public String idBackPhotoUrl;
    @SerializedName("ticketId")
    public String ticketId;
    @SerializedName("idNumber")
    public String idNumber;
    @SerializedName("fullName")
    public String fullName;
    @SerializedName("gender")
    public String gender;
    @SerializedName("dateOfBirth")
    public String dateOfBirth;
    @SerializedName("placeOfBirth")
    public String placeOfBirth;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: a String for a JSON string, or a
     * map or list for a JSON object or array. Readers must check the type before casting.
     */
    @SerializedName("address")
    public Object address;
    @SerializedName("expiryDate")
    public String expiryDate;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("idExpiryDate")
    public String idExpiryDate;
    @SerializedName("marriageStatus")
    public String marriageStatus;
    @SerializedName("citizenship")
    public String citizenship;

    /**
     * Primitive int, so a response without this key leaves it at 0 rather than null.
     */
    @SerializedName("genderDobMatch")
    public int genderDobMatch;
}
