/*
 * SAX handler base that turns XML attribute strings into entity fields for the filter and
 * input-group handlers. Its static helpers read named attributes from one start tag and copy them
 * into one entity. Number parsing falls back to 0, while float parameters go through applyParams.
 * The handlers call these helpers from startElement right after creating each entity.
 */
package com.dalveren.sz.mediasdk.template.handler;

import android.text.TextUtils;

import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;
import com.dalveren.sz.mediasdk.template.entity.FilterEntity;
import com.dalveren.sz.mediasdk.template.entity.InputEntity;
import com.dalveren.sz.mediasdk.template.entity.InputGroupEntity;
import com.dalveren.sz.mediasdk.template.entity.ParamEntity;
import com.dalveren.sz.mediasdk.template.entity.TransitionEntity;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class BaseXmlHandler extends DefaultHandler {
    /**
     * Trims the text before parsing. Null, empty or non-numeric text yields 0 and prints the
     * exception, so a bad value cannot be told apart from a real 0.
     */
    public static int parseInt(String value) {
        int returnValue = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                returnValue = Integer.parseInt(value.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Parses through Integer.parseInt, so only text within int range converts. Anything beyond
     * that range, like empty or non-numeric text, yields 0.
     */
    public static long parseLong(String value) {
        long returnValue = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                returnValue = Integer.parseInt(value.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * An absent attribute comes back from getValue as null and so becomes 0.
     */
    public static void applyFilterAttributes(FilterEntity filterEntity, Attributes attributes) {
        filterEntity.setBegin(parseLong(attributes.getValue("begin")));
        filterEntity.setDuration(parseLong(attributes.getValue("duration")));
        filterEntity.setIndex(parseInt(attributes.getValue("index")));
    }

    public static void applyAnimationAttributes(AnimationEntity animationEntity, Attributes attributes) {
        animationEntity.setBegin(parseLong(attributes.getValue("begin")));
        animationEntity.setEnd(parseLong(attributes.getValue("end")));
        animationEntity.setTransformType(attributes.getValue("transformType"));
    }

    public static void applyInputGroupAttributes(InputGroupEntity actionEntity, Attributes attributes) {
        actionEntity.setOrder(parseInt(attributes.getValue("order")));
        actionEntity.setDuration(parseLong(attributes.getValue("duration")));
    }

    /**
     * String attributes are copied as they are, so a missing one is stored as null; numeric ones
     * default to 0.
     */
    public static void applyActionAttributes(ActionEntity actionEntity, Attributes attributes) {
        actionEntity.setOrder(parseInt(attributes.getValue("order")));
        actionEntity.setBegin(parseLong(attributes.getValue("begin")));
        actionEntity.setEnd(parseLong(attributes.getValue("end")));
        actionEntity.setName(attributes.getValue("name"));
        actionEntity.setRepeat(parseInt(attributes.getValue("repeat")));
        actionEntity.setAttenment(attributes.getValue("attenment"));
        actionEntity.setfShader(attributes.getValue("fShader"));
        actionEntity.setNodeType(attributes.getValue("nodeType"));
        actionEntity.setTransformType(attributes.getValue("transformType"));
        actionEntity.setFillRule(attributes.getValue("fillRule"));
    }

    public static void applyInputAttributes(InputEntity actionEntity, Attributes attributes) {
        actionEntity.setIndex(parseInt(attributes.getValue("index")));
        actionEntity.setAssetOrder(parseInt(attributes.getValue("assetOrder")));
    }


    public static void applyTransitionAttributes(TransitionEntity actionEntity, Attributes attributes) {
        actionEntity.setOrder(parseInt(attributes.getValue("order")));
        actionEntity.setDuration(parseLong(attributes.getValue("duration")));
        actionEntity.setRepeat(parseInt(attributes.getValue("repeat")));
        actionEntity.setTimestamp(parseLong(attributes.getValue("timestamp")));
    }

    /**
     * Each parameter is set only when its attribute is non-empty, and the others keep whatever the
     * entity already holds. Float.parseFloat errors are not caught here. For example, with param1
     * = 2 and param2 = abc, param1 is set, then the NumberFormatException stops the method before
     * param3 to param8 are read and reaches the caller's catch.
     */
    public static void applyParams(ParamEntity param, Attributes attributes) {
        String param1 = attributes.getValue("param1");
        if (!TextUtils.isEmpty(param1)) {
            param.setParam1(Float.parseFloat(normalizeNumber(param1.trim())));
        }

        String param2 = attributes.getValue("param2");
        if (!TextUtils.isEmpty(param2)) {
            param.setParam2(Float.parseFloat(normalizeNumber(param2.trim())));
        }

        String param3 = attributes.getValue("param3");
        if (!TextUtils.isEmpty(param3)) {
            param.setParam3(Float.parseFloat(normalizeNumber(param3.trim())));
        }

        String param4 = attributes.getValue("param4");
        if (!TextUtils.isEmpty(param4)) {
            param.setParam4(Float.parseFloat(normalizeNumber(param4.trim())));
        }
        String param5 = attributes.getValue("param5");
        if (!TextUtils.isEmpty(param5)) {
            param.setParam5(Float.parseFloat(normalizeNumber(param5.trim())));
        }
        String param6 = attributes.getValue("param6");
        if (!TextUtils.isEmpty(param6)) {
            param.setParam6(Float.parseFloat(normalizeNumber(param6.trim())));
        }
        String param7 = attributes.getValue("param7");
        if (!TextUtils.isEmpty(param7)) {
            param.setParam7(Float.parseFloat(normalizeNumber(param7.trim())));
        }
        String param8 = attributes.getValue("param8");
        if (!TextUtils.isEmpty(param8)) {
            param.setParam8(Float.parseFloat(normalizeNumber(param8.trim())));
        }
    }

    // Turns a leading-dot decimal such as ".5" into "0.5".
    public static String normalizeNumber(String value) {
        // Null and empty values pass through unchanged. Only the first character is checked, so
        // "-.5" is returned as it is.
        if (!TextUtils.isEmpty(value) && value.startsWith(".")) {
            return "0" + value;
        }
        return value;
    }
}
