/*
 * Uploads a picture file asynchronously to the OSS bucket through the client held by
 * FreewillApplication, under Aliyun's daily debug image prefix.
 */
package com.example.mr_shi.freewill_work_android.utils.oss;

import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.mr_shi.freewill_work_android.FreewillApplication;

import java.io.File;

public class OssManager {

    private void upPicFile(final Context context, final File file, final ProgressDialog pd) {

        // The key is prefix plus millisecond timestamp plus file name, with no separator, e.g.
        // photo.jpg becomes "android/hear_debug_image_android/<day>/<millis>photo.jpg". Repeated
        // uploads of the same name therefore get distinct keys.
        PutObjectRequest put = new PutObjectRequest(Aliyun.BUCKET, Aliyun.getAliyunAndroidDir(Aliyun.DEBUG_IMAGE_DIR) + System.currentTimeMillis() + file.getName(), file.getPath());

        FreewillApplication.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The public URL is derived from the key the request actually used.
                String objectPath = FreewillApplication.getInstance().getOss().presignPublicObjectURL(Aliyun.BUCKET, request.getObjectKey());

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Closes the caller's dialog when the upload fails on either the client or the
                // service side.
                pd.dismiss();
            }
        });

    }
}
