package com.ixtavio.mobad.core.entity.data;

/**
 * A close event reported to the ads service.
 */
public class AdCloseData {
}
