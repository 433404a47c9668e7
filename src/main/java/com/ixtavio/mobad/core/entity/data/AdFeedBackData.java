package com.ixtavio.mobad.core.entity.data;

/**
 * A feedback event reported to the ads service.
 */
public class AdFeedBackData {
}
