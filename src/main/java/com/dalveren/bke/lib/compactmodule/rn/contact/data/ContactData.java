/*
 * Wraps a contact query result for Gson. Because of the field initializers, contactStatus stays 0
 * and result stays an empty list when their keys are absent.
 */
package com.dalveren.bke.lib.compactmodule.rn.contact.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactData {

    @SerializedName("contactStatus")
    public int contactStatus = 0;
    @SerializedName("result")
    public ArrayList<Contact> result = new ArrayList<>();

    @Override
    public String toString() {
        return "ContactData{" +
                "contactStatus=" + contactStatus +
                ", result=" + result +
                '}';
    }
}
