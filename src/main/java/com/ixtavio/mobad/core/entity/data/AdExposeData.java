package com.ixtavio.mobad.core.entity.data;

/**
 * An exposure event reported to the ads service.
 */
public class AdExposeData {
}
