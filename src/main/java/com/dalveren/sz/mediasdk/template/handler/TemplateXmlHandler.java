/*
 * Builds a tree of template entities from SAX events: an input group holds inputs and a
 * transition, either of which can hold actions, and actions hold animations with begin and end
 * parameters. startElement creates the entity for a recognised tag and fills it from the tag's
 * attributes, and endElement attaches the finished entity to its open parent. The current* fields
 * act as a cursor shared by the two callbacks, so the nesting in the XML decides which parent
 * receives each child. startDocument must run first because it creates the result list.
 */
package com.dalveren.sz.mediasdk.template.handler;

import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;
import com.dalveren.sz.mediasdk.template.entity.InputEntity;
import com.dalveren.sz.mediasdk.template.entity.InputGroupEntity;
import com.dalveren.sz.mediasdk.template.entity.ParamEntity;
import com.dalveren.sz.mediasdk.template.entity.TransitionEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TemplateXmlHandler extends BaseXmlHandler {

    private List<InputGroupEntity> inputGroups;
    /**
     * Most recently started entity of each kind. endElement reads these to find the parent of the
     * element being closed.
     */
    private InputGroupEntity currentInputGroup;
    private InputEntity currentInput;
    private TransitionEntity currentTransition;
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
        // Adds to the list made in startDocument. The group is added once, when its closing tag
        // arrives, after its inputs and transition have been attached to it.
        if ("inputGroup".equals(qName)) {
            inputGroups.add(currentInputGroup);
        } else if ("input".equals(qName)) {
            currentInputGroup.addInputEntity(currentInput);
            // Cleared so that actions inside a later transition in the same group are not attached
            // to this finished input.
            currentInput = null;
        } else if ("transition".equals(qName)) {
            currentInputGroup.setTransitionEntity(currentTransition);
            currentTransition = null;
        } else if ("action".equals(qName)) {
            // An open input is checked before a transition. If neither is open, the action is not
            // attached anywhere.
            if (currentInput != null) {
                currentInput.addActionEntity(currentAction);
            } else if (currentTransition != null) {
                currentTransition.addActionEntity(currentAction);
            }
        } else if ("animation".equals(qName)) {
            // Attaches to the most recently started action.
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
        // Created anew for each parse, so a handler reused across documents returns only the
        // groups of the latest one.
        this.inputGroups = new ArrayList<>();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Any exception from creating or filling an entity is printed and swallowed. The cursor
        // field may already hold the new entity, and parsing continues.
        try {
            if ("inputGroup".equals(qName)) {
                currentInputGroup = new InputGroupEntity();
                applyInputGroupAttributes(currentInputGroup, attributes);
            } else if ("input".equals(qName)) {
                currentInput = new InputEntity();
                applyInputAttributes(currentInput, attributes);
            } else if ("transition".equals(qName)) {
                currentTransition = new TransitionEntity();
                applyTransitionAttributes(currentTransition, attributes);
            } else if ("action".equals(qName)) {
                currentAction = new ActionEntity();
                applyActionAttributes(currentAction, attributes);
            } else if ("animation".equals(qName)) {
                currentAnimation = new AnimationEntity();
                applyAnimationAttributes(currentAnimation, attributes);
            } else if ("param_begin".equals(qName) || "paramBegin".equals(qName)) {
                beginParam = new ParamEntity();
                applyParams(beginParam, attributes);
            } else if ("param_end".equals(qName) || "paramEnd".equals(qName)) {
                endParam = new ParamEntity();
                applyParams(endParam, attributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs for every tag, recognised or not, and even after a caught exception.
        super.startElement(uri, localName, qName, attributes);
    }


    /**
     * Returns null if no document has been started yet.
     */
    public List<InputGroupEntity> getInputGroups() {
        return inputGroups;
    }
}
