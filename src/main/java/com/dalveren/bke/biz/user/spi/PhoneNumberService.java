/*
 * Contract with two phone-string operations: one returns a string produced by a rule, the other
 * returns a validity flag.
 */
package com.dalveren.bke.biz.user.spi;

public interface PhoneNumberService {
    String dillPhoneNumWithRule(String phone);
    boolean isPhoneLegit(String phone);
}
