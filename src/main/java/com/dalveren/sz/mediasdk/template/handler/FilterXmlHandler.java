/*
 * SAX handler that builds a filter list from nested filter, action, animation, param_begin and
 * param_end elements. Each start tag creates a new entity in its current field and fills it from
 * the attributes. The matching end tag attaches that entity to the most recently opened parent,
 * and each closed filter is appended to the list. The list is created anew in startDocument, so a
 * reused handler holds only the latest document.
 */
package com.dalveren.sz.mediasdk.template.handler;

import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;
import com.dalveren.sz.mediasdk.template.entity.FilterEntity;
import com.dalveren.sz.mediasdk.template.entity.ParamEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FilterXmlHandler extends BaseXmlHandler {
    private List<FilterEntity> filters;
    private FilterEntity currentFilter;

    private ActionEntity currentAction;
    private AnimationEntity currentAnimation;
    private ParamEntity beginParam;
    private ParamEntity endParam;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Other element names are ignored. A child attaches to whichever parent was opened last,
        // so the XML must nest actions in filters, animations in actions, and params in
        // animations.
        if ("filter".equals(qName)) {
            filters.add(currentFilter);
        } else if ("action".equals(qName)) {
            currentFilter.addActionEntity(currentAction);
        } else if ("animation".equals(qName)) {
            currentAction.addAnimationEntity(currentAnimation);
        } else if ("param_begin".equals(qName)) {
            currentAnimation.setBeginParamEntity(beginParam);
        } else if ("param_end".equals(qName)) {
            currentAnimation.setEndParamEntity(endParam);
        }

        super.endElement(uri, localName, qName);
    }

    @Override
    public void startDocument() throws SAXException {
        filters = new ArrayList<>();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        try {
            if ("filter".equals(qName)) {
                currentFilter = new FilterEntity();
                applyFilterAttributes(currentFilter, attributes);
            } else if ("action".equals(qName)) {
                currentAction = new ActionEntity();
                applyActionAttributes(currentAction, attributes);
            } else if ("animation".equals(qName)) {
                currentAnimation = new AnimationEntity();
                applyAnimationAttributes(currentAnimation, attributes);
            } else if ("param_begin".equals(qName)) {
                // beginParam is assigned before applyParams, so a bad number leaves a partly
                // filled ParamEntity that is still set on the animation when the element closes.
                beginParam = new ParamEntity();
                applyParams(beginParam, attributes);
            } else if ("param_end".equals(qName)) {
                endParam = new ParamEntity();
                applyParams(endParam, attributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * Null until a parse reaches startDocument.
     */
    public List<FilterEntity> getFilters() {
        return filters;
    }

}
