package com.ixtavio.mobad.core.entity.data;

/**
 * A click event reported to the ads service.
 */
public class AdClickData {
}
