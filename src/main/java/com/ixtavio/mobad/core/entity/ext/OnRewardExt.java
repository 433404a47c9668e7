package com.ixtavio.mobad.core.entity.ext;

/**
 * Extra information of a reward event.
 */
public class OnRewardExt {
}
