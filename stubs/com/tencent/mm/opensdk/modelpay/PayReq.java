// Stand-in for WeChat's open SDK (billing, can't be had here): a pay request for an order the app's
// server made.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
}
