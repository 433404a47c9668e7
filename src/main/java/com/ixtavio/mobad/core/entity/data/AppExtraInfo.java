package com.ixtavio.mobad.core.entity.data;

/**
 * 媒体应用随广告请求附带的信息
 */
public class AppExtraInfo {
}
