/*
 * Checks by reflection whether a class named in a compact path string has a given field or method,
 * and lists member names that match keywords. checkMember splits the path on a decoded separator
 * into a class, a member name and, for methods, parameter types. It resolves each part with
 * resolveClass and passes the results to hasMember, which walks up the superclass chain.
 * resolveClass accepts one-letter primitive codes, a prefixed Context constant whose system
 * service's runtime class is used, or a class name with an optional decoded prefix and suffix
 * removed. findMemberNames uses the same resolution and filters declared members by
 * case-insensitive substrings.
 */
package com.dalveren.shpssdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;

import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReflectHelper {

    /**
     * Searches only declared members and recurses into the superclass on a miss, so inherited
     * members are found; passing Object gives a null superclass and false. parameterTypes must be
     * non-null when isMethod is set.
     */
    private static boolean hasMember(Class cls, String name, List<Class> parameterTypes, boolean isMethod) {
        if (cls == null || TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            if (!isMethod) {
                try {
                    cls.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    return hasMember(cls.getSuperclass(), name, null, false);
                }
            } else {
                try {
                    cls.getDeclaredMethod(name, parameterTypes.toArray(new Class[parameterTypes.size()]));
                } catch (NoSuchMethodException e2) {
                    return hasMember(cls.getSuperclass(), name, parameterTypes, true);
                }
            }
            return true;
        } catch (Throwable th) {
            // Other failures, for instance a SecurityException or a linkage error, count as
            // absent.
            return false;
        }
    }

    /**
     * Part 0 names the class and part 1 the member. For methods, any further parts are parameter
     * types in order, and one unresolvable type makes the whole check false; for fields, extra
     * parts are ignored.
     */
    public static boolean checkMember(Context context, String clsPath, boolean isMethod) {
        if (TextUtils.isEmpty(clsPath)) {
            return false;
        }
        try {
            String[] pathElements = clsPath.split(StringDecoder.decode("59", "uuvuvvvwu"));
            // A path without the separator cannot name a member.
            if (pathElements.length <= 1) {
                return false;
            }
            Class cls = resolveClass(context, pathElements[0]);
            if (cls == null) {
                return false;
            }
            String name = pathElements[1];
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            List parameterTypes = new ArrayList();
            if (isMethod) {
                for (int i = 2; i < pathElements.length; i++) {
                    Class pCls = resolveClass(context, pathElements[i]);
                    if (pCls == null) {
                        return false;
                    }
                    parameterTypes.add(pCls);
                }
            }
            return hasMember(cls, name, parameterTypes, isMethod);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null for an empty or unrecognised path; failures are printed and mapped to null,
     * never thrown.
     */
    public static Class resolveClass(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.length() == 1) {
            int c;
            // For a single character the hashCode equals its char value. The code switches on that
            // value and then confirms with equals, picking one of eight primitive types; the
            // literal "B" gives byte.
            switch (path.hashCode()) {
                case 73:
                    if (path.equals(StringDecoder.decode("3E", "wvvvuwvuv"))) {
                        c = 2;
                        break;
                    }
                    c = -1;
                    break;
                case 74:
                    if (path.equals(StringDecoder.decode("3D", "wwwuuwuww"))) {
                        c = 4;
                        break;
                    }
                    c = -1;
                    break;
                case 83:
                    if (path.equals(StringDecoder.decode("25", "vvvvwwvuw"))) {
                        c = 3;
                        break;
                    }
                    c = -1;
                    break;
                case 90:
                    if (path.equals(StringDecoder.decode("2D", "wuuvvvwvu"))) {
                        c = 0;
                        break;
                    }
                    c = -1;
                    break;
                case 67:
                    if (path.equals(StringDecoder.decode("35", "vuuwuvwuv"))) {
                        c = 1;
                        break;
                    }
                    c = -1;
                    break;
                case 68:
                    if (path.equals(StringDecoder.decode("32", "vuwwvvuvv"))) {
                        c = 6;
                        break;
                    }
                    c = -1;
                    break;
                case 70:
                    if (path.equals(StringDecoder.decode("33", "uuwvuuvvw"))) {
                        c = 5;
                        break;
                    }
                    c = -1;
                    break;
                case 66:
                    if (path.equals("B")) {
                        c = 7;
                        break;
                    }
                    c = -1;
                    break;
                default:
                    c = -1;
                    break;
            }
            // Any code not matched above is -1 and so returns null.
            switch (c) {
                case 0:
                    return Boolean.TYPE;
                case 1:
                    return Character.TYPE;
                case 2:
                    return Integer.TYPE;
                case 3:
                    return Short.TYPE;
                case 4:
                    return Long.TYPE;
                case 5:
                    return Float.TYPE;
                case 6:
                    return Double.TYPE;
                case 7:
                    return Byte.TYPE;
                default:
                    return null;
            }
        } else if (path.startsWith(StringDecoder.decode("25", "vuvvvwvuu"))) {
            String constant = path.substring(1);
            try {
                Object constValue = Reflect.getStaticField(Context.class, constant);
                if (context != null && constValue instanceof String) {
                    Object systemService = context.getSystemService((String) constValue);
                    if (systemService != null) {
                        return systemService.getClass();
                    }
                }
                // A null context, a non-String value or a null service all give null.
                return null;
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // Otherwise one leading and one trailing decoded character are stripped if present,
            // before the name is handed to Class.forName.
            if (path.startsWith(StringDecoder.decode("39", "uwvwwwvww"))) {
                path = path.substring(1);
            }
            if (path.endsWith(StringDecoder.decode("4E", "uuuwwwvuu"))) {
                path = path.substring(0, path.length() - 1);
            }
            try {
                // replaceAll treats its first argument as a regular expression and replaces every
                // match.
                return Class.forName(path.replaceAll(StringDecoder.decode("58", "wvuwuuwuv"), StringDecoder.decode("59", "wwvuuuwwu")));
            } catch (Throwable e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Resolves clsPath directly with resolveClass, so only a class, a primitive or a service path
     * works here, and inherited members are not listed. Names are kept in the order
     * getDeclaredMethods or getDeclaredFields returns them, without duplicates such as overloaded
     * method names. Any failure leaves the list as built so far.
     */
    public static List<String> findMemberNames(Context context, String clsPath, String matchKey, boolean isMethod) {
        List<String> candidateNames = new ArrayList<>();
        try {
            Class cls = resolveClass(context, clsPath);
            if (cls == null) {
                return candidateNames;
            }
            Member[] members = isMethod ? cls.getDeclaredMethods() : cls.getDeclaredFields();
            if (members.length <= 0) {
                return candidateNames;
            }
            String[] mks;
            if (TextUtils.isEmpty(matchKey)) {
                mks = null;
            } else {
                mks = matchKey.split(StringDecoder.decode("5A", "vwuwwuuuu"));
            }
            List mkList = new ArrayList();
            if (mks != null && mks.length > 0) {
                for (String tmp : mks) {
                    // Keywords are lower-cased and de-duplicated, and empty pieces from adjacent
                    // separators are dropped. A matchKey made only of separators therefore leaves
                    // the list empty and keeps every name.
                    if (!TextUtils.isEmpty(tmp) && !mkList.contains(tmp.toLowerCase())) {
                        mkList.add(tmp.toLowerCase());
                    }
                }
            }
            for (Member member : members) {
                String memberName = member.getName();
                if (!TextUtils.isEmpty(memberName)) {
                    boolean shouldIgnore = false;
                    // Despite its name, shouldIgnore marks a name to keep. It is set when any
                    // keyword is a substring of the lower-cased name, or when there are no
                    // keywords at all.
                    if (!mkList.isEmpty()) {
                        String tmp2 = memberName.toLowerCase();
                        Iterator it = mkList.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                if (tmp2.contains((String) it.next())) {
                                    shouldIgnore = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    } else {
                        shouldIgnore = true;
                    }
                    if (shouldIgnore && !candidateNames.contains(memberName)) {
                        candidateNames.add(memberName);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return candidateNames;
    }
}
