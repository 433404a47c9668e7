package com.ixtavio.mobad.core.entity.ext;

/**
 * 奖励事件的附加信息
 */
public class OnRewardExt {
}
