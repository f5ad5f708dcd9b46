package com.dalveren.bke.lib.media.service;

/**
 * Status bar tint of a media screen; the screens keep one but set the bar through
 * ImmersionBarHelper.
 */
public class TintManager {
}
