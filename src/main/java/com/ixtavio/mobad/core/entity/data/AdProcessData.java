package com.ixtavio.mobad.core.entity.data;

/**
 * A playback progress event reported to the ads service.
 */
public class AdProcessData {
}
