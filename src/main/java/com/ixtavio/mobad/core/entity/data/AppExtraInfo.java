package com.ixtavio.mobad.core.entity.data;

/**
 * Information that the media app sends with an ad request.
 */
public class AppExtraInfo {
}
