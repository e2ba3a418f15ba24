/*
 * Downloads the native player libraries for one CPU architecture as a zip, unpacks them under
 * `baseDir`, and reports whether they are ready to load. The public fields `config`, `baseDir` and
 * `abi` must be set before any check or download, usually with `abi` taken from `getSupportedAbi`.
 * `scheduleCheck` starts a retry loop on a named handler that keeps downloading every five seconds
 * until the three expected libraries exist. The configured listener is told the result of each
 * attempt.
 */
package com.netease.neliveplayer.proxy.dynamic;

import android.os.Build;

import com.netease.neliveplayer.proxy.log.NELogger;
import com.netease.neliveplayer.sdk.model.NEDynamicLoadingConfig;
import com.netease.neliveplayer.util.ConnectionHelper;
import com.netease.neliveplayer.util.file.FileUtil;
import com.netease.neliveplayer.util.handler.HandlerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DynamicLoader {

    private static DynamicLoader instance = null;

    /**
     * Lazily created without synchronization, so callers are expected to use it from one thread.
     */
    public static DynamicLoader getInstance() {
        if (instance == null) {
            instance = new DynamicLoader();
        }
        return instance;
    }

    private DynamicLoader() {
    }

    public NEDynamicLoadingConfig config;
    public String baseDir;
    public String abi;

    /**
     * 返回设备支持且配置中启用的架构
     * @return - 架构
     */
    public String getSupportedAbi() {
        String[] abis = null;
        // Before API 21 only the single `CPU_ABI` is known. `SUPPORTED_ABIS` is in the device's
        // order of preference.
        if (Build.VERSION.SDK_INT >= 21) {
            abis = Build.SUPPORTED_ABIS;
        }
        if (abis == null) {
            abis = new String[]{Build.CPU_ABI};
        }

        String selected = null;

        // Picks the first device ABI that the config enables. For example, with device ABIs
        // [arm64-v8a, armeabi-v7a] and only `isArmeabiv7a` set, arm64-v8a is skipped and
        // "armeabi-v7a" is returned; if none match, the result is null.
        for (String abi : abis) {
            if ("armeabi".equals(abi) && config.isArmeabi) {
                selected = abi;
            }
            if ("armeabi-v7a".equals(abi) && config.isArmeabiv7a) {
                selected = abi;
            }
            if ("arm64-v8a".equals(abi) && config.isArmeabiv8a) {
                selected = abi;
            }
            if ("x86".equals(abi) && config.isX86) {
                selected = abi;
            }
            if (selected != null) break;
        }

        return selected;
    }


    public boolean isDynamicLoadReady() {
        // When dynamic loading is off or unconfigured, this always reports not ready, so the retry
        // loop keeps running.
        if (config == null || config.isDynamicLoading == false) return false;
        String abiDir = getAbiDir(abi) + File.separator;
        String nelpenginePath = abiDir + "libnelpengine.so";
        String nelprenderPath = abiDir + "libnelprender.so";
        String neliveplayerPath = abiDir + "libneliveplayer.so";

        File nelpengine = new File(nelpenginePath);
        File nelprender = new File(nelprenderPath);
        File neliveplayer = new File(neliveplayerPath);
        boolean isOK = true;
        // Ready means all three libraries exist in the unpacked ABI directory; file size and
        // content are not checked.
        if (!(nelpengine.exists() && nelprender.exists() && neliveplayer.exists())) {
            isOK = false;
        } else {
            NELogger.debug("NEDynamicLoader","load " + abi + " ready");
        }
        if (isOK) {
            NELogger.info("NEDynamicLoader","isDynamicLoadReady true");
        }
        return isOK;
    }

    public String getAbiDir(String abi) {
        // The ABI directory is `baseDir` plus the archive name, the same name the zip is given, so
        // unzipping `<name>.zip` fills `<name>/`.
        return baseDir + File.separator + getArchiveName(abi);
    }

    private static String getArchiveName(String abi) {
        return  "LivePlayer_Android_SDK_v2.3.0_" + abi;
    }


    public void scheduleCheck(long after){
        HandlerManager.getInstance().getHandler("NEDynamicLoader").postDelayed(retryTask,after);
    }

    /**
     * Reposts itself five seconds after every failed attempt and stops only when `downloadLibrary`
     * reports ready, so an unreachable URL keeps retrying.
     */
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            if(!downloadLibrary()){
                scheduleCheck(5 * 1000);
            }
        }
    };
    boolean downloadLibrary() {
        String url = null;
        NEDynamicLoadingConfig.ArchitectureType architectureType = NEDynamicLoadingConfig.ArchitectureType.NELP_ARCHITECTURE_INVALID;
        // Each ABI chooses both its download URL and the architecture type reported to the
        // listener. Any other ABI leaves the URL null and the type invalid, so the attempt fails.
        if ("armeabi".equals(abi)) {
            url = config.armeabiUrl;
            architectureType = NEDynamicLoadingConfig.ArchitectureType.NELP_ARCHITECTURE_ARMEABI;
        } else if ("armeabi-v7a".equals(abi)) {
            url = config.armeabiv7aUrl;
            architectureType = NEDynamicLoadingConfig.ArchitectureType.NELP_ARCHITECTURE_ARMEABIV7A;
        } else if ("arm64-v8a".equals(abi)) {
            url = config.arm64v8aUrl;
            architectureType = NEDynamicLoadingConfig.ArchitectureType.NELP_ARCHITECTURE_ARMEABIV8A;
        } else if ("x86".equals(abi)) {
            url = config.x86Url;
            architectureType = NEDynamicLoadingConfig.ArchitectureType.NELP_ARCHITECTURE_X86;
        }

        String abiDir = getAbiDir(abi);
        String fileName = getArchiveName(abi) + ".zip";
        String localPath = baseDir + File.separator + fileName;

        try {
            NELogger.debug("NEDynamicLoader","downLoadFromUrl, url:" + url + " localPath:" + localPath);
            File file = new File(localPath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // An old archive is removed first so that a failed download cannot leave it to be
            // unpacked again.
            if (file.exists()) {
               file.delete();
            }
            URL urlO = null;
            HttpURLConnection con = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                urlO = new URL(url);
                con = (HttpURLConnection) urlO.openConnection();
                // 设置连接超时时间为3秒
                con.setConnectTimeout(3000);
                ConnectionHelper.configure(con);
                byte[] content = null;
                is = con.getInputStream();
                // The whole response body is buffered in memory before it is written to the zip
                // file.
                content = FileUtil.readBytes(is);
                fos = new FileOutputStream(file);
                fos.write(content);
                NELogger.debug("NEDynamicLoader","info:" + urlO + " download success");
            } catch (IOException io) {
                io.printStackTrace();
                NELogger.info("NEDynamicLoader","info:Exception" + io.toString());
                // Rethrown after logging so the outer catch skips the unzip step.
                throw io;
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException io) {
                    io.printStackTrace();
                }
                con.disconnect();
            }
           NELogger.debug("NEDynamicLoader","info:" + urlO + " download finish");
           // Unpacking runs only after a successful download. Any failure here or earlier is
           // logged, and the method still goes on to the readiness check.
           FileUtil.unzip(localPath,abiDir);

        } catch (Exception e) {
            NELogger.info("NEDynamicLoader","doDownload:Exception" + e.toString());
            e.printStackTrace();
        }

        // Readiness comes from the files on disk rather than from the success of this download, so
        // libraries from an earlier run still count as ready.
        boolean isReady = isDynamicLoadReady();

        if (config.onDynamicLoadingListener != null) {
            config.onDynamicLoadingListener.onDynamicLoading(architectureType, isReady);
        }
        return isReady;

    }
}
