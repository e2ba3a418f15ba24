// Stand-in for WeChat pay (billing; no WeChat app and no merchant account here): sendReq takes the
// order the server made and answers it unpaid (ERR_USER_CANCEL) on the main thread to the handler
// given with handleIntent; only a test's own setPaid(true) makes it answer ERR_OK.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    private static boolean paid;
    private IWXAPIEventHandler handler;

    IWXAPI() {
    }

    /** Test hook. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        this.handler = handler;
        return true;
    }

    /**
     * Answers only if handleIntent came first; real WeChat answers through a later intent instead.
     */
    public boolean sendReq(PayReq req) {
        if (req.prepayId == null || handler == null) {
            return false;
        }
        final BaseResp resp = new BaseResp();
        resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        final IWXAPIEventHandler to = handler;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                to.onResp(resp);
            }
        });
        return true;
    }
}
