/*
 * Reads every phone row from the device contacts provider and returns them as one ContactData list
 * for the React Native side. Each row gets a name (display name, or given plus family name), a
 * number normalised by numberConvert or digits-only, and a sort letter from the CharacterParser
 * pinyin. Rows are split by whether the name's first character takes more than one byte, each
 * group is sorted, and repeated phones under the same name are dropped. Null is returned when
 * permission is missing or the query fails; ContactsEvents sets the shared static numberConvert.
 */
package com.dalveren.bke.lib.compactmodule.rn.contact;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.core.content.ContextCompat;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.contact.data.Contact;
import com.dalveren.bke.lib.compactmodule.rn.contact.data.ContactData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * @Description 获取联系人的工具类，目前暂时是全部获取
 */
public class ContactUtils {
    private static String TAG = "ContactUtils";

    private static CharacterParser mParser = CharacterParser.getInstance();

    /**
     * setLetter receives the whole upper-cased pinyin string, not one character, so "equal
     * letters" means equal pinyin. Different letters are ordered so that "@" comes first and "#"
     * comes last. For example, ("#", "ANNA") gives 1, which puts the symbol-named contact after
     * ANNA.
     */
    private static Comparator mComparator = new Comparator<Contact>() {
        @Override
        public int compare(Contact arg0, Contact arg1) {
            // 按首字母ABCDEFG...排序
            if (arg0.getLetter().equals(arg1.getLetter())) {
                return arg0.name.compareTo(arg1.name);
            } else if (arg0.getLetter().equals("@") || arg1.getLetter().equals("#")) {
                return -1;
            } else if (arg0.getLetter().equals("#") || arg1.getLetter().equals("@")) {
                return 1;
            } else {
                int flag = arg0.getLetter().compareTo(arg1.getLetter());
                if (flag == 0) {
                    return arg0.name.compareTo(arg1.name);
                } else {
                    return flag;
                }
            }
        }
    };

    // null 为不处理
    public static Function<String, String> numberConvert = null;

    /**
     * Must run off the main thread, because it performs one provider query plus an extra query per
     * row that has no display name.
     */
    @SuppressLint("Range")
    public static ContactData readContacts(@NonNull Context context) {
        AdapterCore.getLogHandler().debug(TAG, "readContacts()");

        if (context == null) {
            throw new RuntimeException("context can not be null");
        }

        // No permission yields null rather than an empty list, and ContactsEvents treats that as a
        // failed read.
        int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            AdapterCore.getLogHandler().debug(TAG, "No access to read address book");
            return null;
        }

        // Previous accepted name and phone, used to skip a row identical to the one just before
        // it.
        String lastName = null;
        String lastPhone = null;
        //得到ContentResolver对象
        ContentResolver contentResolver = context.getContentResolver();
        //取得电话本中开始一项的光标
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Cursor cursor = null;
        try {
            // A null projection fetches every column. An exception is logged and treated like a
            // null cursor.
            cursor = contentResolver.query(uri,
                    null, null, null, null);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "contentResolver.query Exception:", e);
        }
        if (null == cursor) {
            AdapterCore.getLogHandler().debug(TAG, "contentResolver query return null!");
            return null;
        }

        AdapterCore.getLogHandler().debug(TAG, "cursor Count = " + cursor.getCount());

        //向下移动光标
        ArrayList<Contact> contactsListZH = new ArrayList<Contact>();
        ArrayList<Contact> contactsListOther = new ArrayList<Contact>();
        // The provider has one row per phone number, so a contact with two numbers produces two
        // rows here.
        while (cursor.moveToNext()) {
            String contactId = "";
            String phone = "";
            String name = "";
            String givenName = "";
            String familyName = "";

            // An exception on any column leaves the later fields at their defaults. The row is
            // then filtered by the empty-name and empty-phone checks below.
            try {
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                //取得电话号码(可能存在多个号码)
                phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                //取得联系人名字
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                //这个ContactsContract.CommonDataKinds.StructuredName可获取联系人名字的信息
                if (TextUtils.isEmpty(name)) {
                    // The structured-name row is fetched by raw contact id, and only its first
                    // match is used.
                    String rawContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));
                    Cursor nameCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                            new String[]{ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                                    ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME},
                            ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                            new String[]{rawContactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE},
                            null);
                    if (nameCursor != null) {
                        try {
                            if (nameCursor.moveToFirst()) {
                                String g = nameCursor.getString(0);
                                String f = nameCursor.getString(1);
                                // Null parts become "" so the concatenation below never yields the
                                // text "null".
                                givenName = g == null ? "" : g;
                                familyName = f == null ? "" : f;
                            }
                        } finally {
                            nameCursor.close();
                        }
                    }
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().info(TAG, "getString Exception:" + e);
            }

            if (TextUtils.isEmpty(name)) {
                // The parts are joined with no separator, given name first, e.g. "Ann" + "Lee"
                // gives "AnnLee".
                name = givenName + familyName;
            }

            if (TextUtils.isEmpty(name)) {
                AdapterCore.getLogHandler().warn(TAG, "name is Empty");
                continue;
            }

            if (null != phone) {
                if (null == numberConvert) {
                    // The default keeps digits only, e.g. "+1 (555) 010-2000" becomes
                    // "15550102000".
                    phone = phone.replaceAll("[^0-9]", "");
                } else {
                    phone = numberConvert.apply(phone);
                }
            }
            // Catches a null number, a number with no digits, or an empty result from
            // numberConvert.
            if (TextUtils.isEmpty(phone)) {
                AdapterCore.getLogHandler().warn(TAG, name + "'s number is empty");
                continue;
            }

            // android 通讯录去重复
            if (TextUtils.equals(lastName, name) && TextUtils.equals(lastPhone, phone)) {
                continue;
            }

            Contact baseBean = new Contact();
            baseBean.setContactId(contactId);
            baseBean.setName(name);
            baseBean.setPhone(phone);
            //取得拼音
            String pinyin = mParser.getSelling(name);
            if (TextUtils.isEmpty(pinyin)) {
                //说明是特殊符号
                pinyin = "#";
            }

            String sortString = pinyin.toUpperCase();
            // If the pinyin starts with a letter A to Z, the whole pinyin becomes the letter.
            // Anything else, digits included, becomes "#".
            if (sortString.substring(0, 1).matches("[A-Z]")) {
                //符合A-Z 的 拼音
                baseBean.setLetter(sortString);
            } else {
                //特殊符号说明是#
                baseBean.setLetter("#");
            }
            // getBytes uses the platform charset (UTF-8 on Android), so any non-ASCII first
            // character goes to contactsListZH. That includes CJK (3 bytes) and accented Latin
            // such as "É" (2 bytes).
            if (name.substring(0, 1).getBytes().length >= 2) {
                //双字符
                contactsListZH.add(baseBean);
            } else {
                contactsListOther.add(baseBean);
            }
            lastName = name;
            lastPhone = phone;
        }
        //记得关闭数据库
        cursor.close();

        // Sorting places equal names next to each other, which the run-based de-duplication below
        // depends on.
        Collections.sort(contactsListZH, mComparator);
        Collections.sort(contactsListOther, mComparator);

        // 同名联系人按号码去重复
        ArrayList<String> phoneLists = new ArrayList<>();
        ContactData contactData = new ContactData();
        String lastUser = "";
        // Inside each run of equal names a phone already seen is dropped, e.g. Ann/123, Ann/123,
        // Ann/456 keeps 123 and 456. The other list is appended before the ZH list.
        for (Contact item : contactsListOther) {
            if (!TextUtils.equals(lastUser, item.name)) {
                phoneLists.clear();
                lastUser = item.name;
            } else {
                if (phoneLists.contains(item.phone)) {
                    AdapterCore.getLogHandler().debug(TAG, item.letter + "same phone，will be discarded 01");
                    continue;
                }
            }
            phoneLists.add(item.phone);
            contactData.result.add(item);
        }

        // Every kept item adds a phone and sets a non-empty name, so the first branch runs only
        // when the other-list pass kept nothing. The else branch resets that state before the ZH
        // pass.
        if (!(phoneLists.size() > 0 && !TextUtils.isEmpty(lastUser))) {
            for (Contact item : contactsListZH) {
                if (!TextUtils.equals(lastUser, item.name)) {
                    phoneLists.clear();
                    lastUser = item.name;
                } else {
                    if (phoneLists.contains(item.phone)) {
                        AdapterCore.getLogHandler().debug(TAG, item.letter + "same phone，will be discarded 02");
                        continue;
                    }
                }
                phoneLists.add(item.phone);
                contactData.result.add(item);
            }
        } else {
            phoneLists.clear();
            lastUser = "";
            for (Contact item : contactsListZH) {
                if (!TextUtils.equals(lastUser, item.name)) {
                    phoneLists.clear();
                    lastUser = item.name;
                } else {
                    if (phoneLists.contains(item.phone)) {
                        AdapterCore.getLogHandler().debug(TAG, item.letter + "same phone，will be discarded 02");
                        continue;
                    }
                }
                phoneLists.add(item.phone);
                contactData.result.add(item);
            }
        }

        AdapterCore.getLogHandler().debug(TAG, "contactData to RN size is " + contactData.result.size());
        // The result never holds null; an empty device list yields an empty ContactData.
        return contactData;
    }

}
