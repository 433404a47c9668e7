package com.ixtavio.mobad.core.entity;

/**
 * Extra information of a template feedback (not interested) event.
 */
public class OnFeedBackExt {
}
