/*
 * SAX handler that builds a list of input groups from nested XML, where each group holds inputs
 * and an optional splice. Start tags create the entity for their level and fill it from the
 * attributes. End tags attach that entity to its parent, and each closed inputGroup is appended to
 * the list created in startDocument. Actions are routed by whether currentInput or currentSplice
 * is still open, which is why both are cleared on their end tags. Both snake_case and camelCase
 * names are accepted for the begin and end param elements.
 */
package com.dalveren.sz.mediasdk.template.handler;

import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;
import com.dalveren.sz.mediasdk.template.entity.InputEntity;
import com.dalveren.sz.mediasdk.template.entity.InputGroupEntity;
import com.dalveren.sz.mediasdk.template.entity.ParamEntity;
import com.dalveren.sz.mediasdk.template.entity.SpliceEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class InputGroupXmlHandler extends BaseXmlHandler {
    private List<InputGroupEntity> inputGroups;
    private InputGroupEntity currentGroup;
    private InputEntity currentInput;

    private SpliceEntity currentSplice;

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
        if ("inputGroup".equals(qName)) {
            inputGroups.add(currentGroup);
        } else if ("input".equals(qName)) {
            currentGroup.addInputEntity(currentInput);
            // Clearing currentInput lets a later splice action reach the splice. The input check
            // runs first, so a stale input would take every action that follows.
            currentInput = null;
        } else if ("splice".equals(qName)) {
            currentGroup.setSpliceEntity(currentSplice);
            // Cleared so that an action after the splice closes is not attached to it.
            currentSplice = null;
        } else if ("action".equals(qName)) {
            // An action belongs to the open input, otherwise to the open splice.
            if (currentInput != null) {
                currentInput.addActionEntity(currentAction);
            } else if (currentSplice != null) {
                // When neither an input nor a splice is open, the closed action is attached
                // nowhere and is dropped.
                currentSplice.addActionEntity(currentAction);
            }
        } else if ("animation".equals(qName)) {
            currentAction.addAnimationEntity(currentAnimation);
        } else if ("param_begin".equals(qName) || "paramBegin".equals(qName)) {
            currentAnimation.setBeginParamEntity(beginParam);
        } else if ("param_end".equals(qName) || "paramEnd".equals(qName)) {
            currentAnimation.setEndParamEntity(endParam);
        }

        super.endElement(uri, localName, qName);
    }

    @Override
    public void startDocument() throws SAXException {
        inputGroups = new ArrayList<>();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        try {
            if ("inputGroup".equals(qName)) {
                currentGroup = new InputGroupEntity();
                applyInputGroupAttributes(currentGroup, attributes);
            } else if ("input".equals(qName)) {
                currentInput = new InputEntity();
                applyInputAttributes(currentInput, attributes);
            } else if ("action".equals(qName)) {
                currentAction = new ActionEntity();
                applyActionAttributes(currentAction, attributes);
            } else if ("animation".equals(qName)) {
                currentAnimation = new AnimationEntity();
                applyAnimationAttributes(currentAnimation, attributes);
            } else if ("param_begin".equals(qName) || "paramBegin".equals(qName)) {
                // As in the filter handler, the param entity is stored before applyParams, so a
                // bad number still leaves a partial entity that is attached on the end tag.
                beginParam = new ParamEntity();
                applyParams(beginParam, attributes);
            } else if ("param_end".equals(qName) || "paramEnd".equals(qName)) {
                endParam = new ParamEntity();
                applyParams(endParam, attributes);
            } else if ("splice".equals(qName)) {
                // A splice takes no attributes; it only collects actions until it closes.
                currentSplice = new SpliceEntity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * Null until a parse reaches startDocument; each later parse replaces the list.
     */
    public List<InputGroupEntity> getInputGroups() {
        return inputGroups;
    }

}
