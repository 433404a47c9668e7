// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), an ad service not rebuilt here: a slot's
// bidding request.
package com.huawei.hms.ads;

public class BiddingParam {
}
