// Stand-in for the Honor ads SDK (com.hihonor.adsdk), an ad service not rebuilt here: a reason in the
// "not interested" menu.
package com.hihonor.adsdk.base.bean;

public class DislikeInfo {
}
