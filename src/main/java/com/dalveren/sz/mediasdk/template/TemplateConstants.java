/*
 * Shared string constants for template assets: file names for the transition, filter, splice,
 * config and background-music files, and lookup keys for inputs, filters, actions, animations,
 * transforms and transitions.
 */
package com.dalveren.sz.mediasdk.template;

public interface TemplateConstants {
    String TRANSITION_XML_FILE = "Transition.xml";

    String FILTER_XML_FILE = "Filter.xml";
    String SPLICE_XML_FILE = "Splice.xml";

    String CONFIG_JSON_FILE = "config.json";
    String BGM_MP3_FILE = "bgm.mp3";
    String BGM_MP4_FILE = "bgm.mp4";
    String BGM_M4A_FILE = "bgm.m4a";
    String SWING_KEY = "swing";

    String INPUT_GROUP_KEY = "inputGroup";

    String FILTER_KEY = "filter";
    String ACTION_KEY = "action";
    String ANIMATION_KEY = "animation";
    String INPUT_KEY = "input";
    String SPLICE_KEY = "splice";
    /**
     * The begin and end parameter keys exist in both snake_case and camelCase spellings.
     */
    String PARAM_BEGIN_KEY = "param_begin";
    String PARAM_BEGIN_CAMEL_KEY = "paramBegin";
    String SELF_INPUT_KEY = "self_input";
    String PARAM_END_KEY = "param_end";
    String PARAM_END_CAMEL_KEY = "paramEnd";
    String ONE_INPUT_KEY = "one_input";
    String TRANSFORM_KEY = "transform";
    String TRANSITION_KEY = "transition";

    String TRANSFORM_MATRIX4_KEY = "transformMatrix4";
}
