/*
 * Reads a template XML file with a SAX parser and returns the list that a handler builds from it.
 * Each of the three list methods creates a fresh handler, runs parse, and then reads that
 * handler's list, so results never carry over between calls.
 */
package com.dalveren.sz.mediasdk.template;

import android.text.TextUtils;

import com.dalveren.sz.mediasdk.template.entity.FilterEntity;
import com.dalveren.sz.mediasdk.template.entity.InputGroupEntity;
import com.dalveren.sz.mediasdk.template.handler.BaseXmlHandler;
import com.dalveren.sz.mediasdk.template.handler.FilterXmlHandler;
import com.dalveren.sz.mediasdk.template.handler.InputGroupXmlHandler;
import com.dalveren.sz.mediasdk.template.handler.TemplateXmlHandler;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class TemplateParser {

    public static final String VERSION = "1.0";

    /**
     * Returns null, not an empty list, when parse returns before parsing, because FilterXmlHandler
     * creates its list only in startDocument.
     */
    public List<FilterEntity> parseFilters(String filePath) {
        FilterXmlHandler filterTemplate = new FilterXmlHandler();
        parse(filePath, filterTemplate);
        return filterTemplate.getFilters();
    }

    /**
     * As with parseFilters, InputGroupXmlHandler creates its list only in startDocument, so an
     * empty path or a missing file gives null.
     */
    public List<InputGroupEntity> parseInputGroups(String filePath) {
        InputGroupXmlHandler handler = new InputGroupXmlHandler();
        parse(filePath, handler);
        return handler.getInputGroups();
    }

    public List<InputGroupEntity> parseSpliceGroups(String filePath) {
        TemplateXmlHandler handler = new TemplateXmlHandler();
        parse(filePath, handler);
        return handler.getInputGroups();
    }


    /**
     * An empty path or a missing file returns without touching the handler. Parser errors are
     * printed and swallowed, so callers cannot tell a failed parse from a partial one.
     */
    public void parse(String filePath, BaseXmlHandler handler) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser parser = factory.newSAXParser();
            parser.parse(file, handler);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
