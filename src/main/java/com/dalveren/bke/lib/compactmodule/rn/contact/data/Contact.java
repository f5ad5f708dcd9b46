/*
 * Holds one contact entry. Gson maps the name, phone, cyCode and letter JSON keys onto the public
 * fields. Serializable lets instances go through Java serialization. toString prints every field
 * but passes phone through MaskUtil with the PHONE rule.
 */
package com.dalveren.bke.lib.compactmodule.rn.contact.data;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;

import java.io.Serializable;

public class Contact implements Serializable {

    public Contact() {
    }

    /**
     * The phoneNumber argument is stored in phone. optionType stays 0, and cyCode and letter stay
     * null until they are set.
     */
    public Contact(String contactId, String name, String phoneNumber) {
        this.contactId = contactId;
        this.name = name;
        this.phone = phoneNumber;
    }

    public int optionType;
    public String contactId;
    @SerializedName("name")
    public String name;            // 姓名
    @SerializedName("phone")
    public String phone;            // 电话号码
    @SerializedName("cyCode")
    public String cyCode;
    @SerializedName("letter")
    public String letter;

    public String getContactId() {
        return contactId;
    }

    public String getLetter() {
        return letter;
    }

    @Override
    public String toString() {
        // Only phone is masked. Null fields show as the text null through string concatenation.
        return "Contact{" +
                "optionType=" + optionType +
                ", contactId='" + contactId + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + MaskUtil.maskByRule(phone, MaskRule.PHONE) + '\'' +
                ", cyCode='" + cyCode + '\'' +
                ", letter='" + letter + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
