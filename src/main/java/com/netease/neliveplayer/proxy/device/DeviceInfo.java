/*
 * Reports device facts (location and reverse-geocoded address, network type, carrier name and a
 * device identifier) from one shared instance. `init` must supply the Context and cache directory
 * first; without a Context, location lookups return null, the system-service getters return null,
 * and callers fall back to "unknown", "null" or a generated id. Location results are cached in
 * `lastLocation`, and the matching address is filled in later by a task posted to a handler. The
 * system-service managers are fetched lazily and kept once obtained.
 */
package com.netease.neliveplayer.proxy.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.neliveplayer.proxy.log.NELogger;
import com.netease.neliveplayer.util.handler.HandlerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

/**
 * 获取设备相关数据的类
 */

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * Must run before any other method: every lookup reads `context`, and `readOrCreateDeviceId`
     * returns null while `cacheDir` is null.
     */
    public final void init(Context context, String cacheDir) {
        this.context = context;
        this.cacheDir = cacheDir;
    }

    /**
     * 静态内部类单例
     */
    public static final class SingletonHolder {
        /**
         * Built when the holder class is first loaded, so every caller shares one instance, and
         * its fields stay unset until `init` is called on it.
         */
        public static final DeviceInfo instance = new DeviceInfo();
    }

    /**
     * 网络管理类
     */
    private ConnectivityManager connectivityManager;

    /**
     * 手机信息管理类
     */
    private TelephonyManager telephonyManager;

    /**
     * 上次定位结果
     */
    private Location lastLocation;

    /**
     * 当前定位结果对应的地址反编码
     */
    String address;

    /**
     * Stays null until `init`; the manager getters and the location methods check it instead of
     * throwing.
     */
    private Context context;
    /**
     * 该SDK的缓存目录
     */
    private String cacheDir;

    /**
     * 获取当前Location
     *
     * @return location
     */
    public synchronized Location getCurrentLocation() {
        NELogger.info("NEDeviceInfo","getCurrentLocation");
        // Only an empty cache triggers a query, so once a location is stored it is returned again
        // without being refreshed.
        if (lastLocation == null) {
            return requestLastLocation();
        }
        return lastLocation;
    }

    /**
     * 获取当前定位经纬度对应的反地址编码结果
     *
     * @return address
     */
    public synchronized String getCurrentAddress() {
        NELogger.info("NEDeviceInfo","getCurrentAddress");
        return address;
    }

    /**
     * 获取最后一次已知的网络定位信息，并异步解析其地址
     *
     * @return - 最后一次定位的结果，或者null
     */
    public synchronized Location requestLastLocation() {
        NELogger.info("NEDeviceInfo","getLocation");
        // Location access needs both a Context and at least one location permission; otherwise the
        // caller gets null and the cache is left untouched.
        if (context == null || !hasLocationPermission()) {
            //没有上下文 或者 权限
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            NELogger.info("NEDeviceInfo","locationManager is null");
            return null;
        }
        Location location = null;

        // Only the network provider is asked, not GPS; any throwable (for example a revoked
        // permission) is logged and leaves `location` null.
        try {
              location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Throwable t) {
            NELogger.error("NEDeviceInfo","getLastKnownLocation get NETWORK_PROVIDER error");
        }

        NELogger.debug("NEDeviceInfo","getLocation location=" + location);
        if (location != null) {
            // When no new location is found, this assignment is skipped and the previously cached
            // value, possibly null, is returned below.
            this.lastLocation = location;
            final Location located = location;
            // Geocoding runs on the handler named "Default" instead of inline, so this
            // synchronized method returns before the lookup finishes and `address` may still hold
            // an older value or null right after the call.
            HandlerManager.getInstance().getHandler("Default").post(new Runnable() {
                @Override
                public void run() {
                    String addr = reverseGeocode(located);
                    // A failed lookup keeps the previous address instead of wiping it.
                    if (addr != null) {
                        address = addr;
                    }
                }
            });
        }
        return lastLocation;
    }

    /**
     * 获取到位置的地址
     *
     * @param location - 定位结果
     * @return - 定位结果描述
     */
    final String reverseGeocode(Location location) {
        if (location == null) {
            return null;
        }
        List<Address> addrList = null;
        try {
            Geocoder coder = new Geocoder(context);
            // Asks for at most one result; any exception from the geocoder is logged and leaves
            // the list null.
            addrList = coder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (Exception e) {
            NELogger.error("NEDeviceInfo","get address failed!");
        }
        String addressString = null;
        // Both an empty and a null list give null; otherwise only the first address line of the
        // first match is kept.
        if (addrList != null && addrList.size() > 0) {
            Address address = addrList.get(0);
            addressString = address.getAddressLine(0);
            NELogger.debug("NEDeviceInfo","addr: " + addressString);
        }
        return addressString;
    }

    /**
     * 判断是否有定位权限
     *
     * @return false - 没有定位权限
     */
    private boolean hasLocationPermission() {
        boolean permission = false;
        try {
            int resokFine = context.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid());
            int resokCoarse = context.checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid());
            // Either fine or coarse permission is enough; if the check throws, the result stays
            // false.
            permission = (resokFine == PackageManager.PERMISSION_GRANTED) || (resokCoarse == PackageManager.PERMISSION_GRANTED);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return permission;
    }

    /**
     * 判断当前网络的速度, 移动网络情况下用
     *
     * @return - 如果当前网络为3G及以上的速度, 则返回true
     */
    private boolean isFastNetwork() {
        int networkType;
        try {
            // A null TelephonyManager makes this call throw, so a missing manager is also counted
            // as a fast network.
            networkType = getTelephonyManager().getNetworkType();
        } catch (Exception e) {
            // 无法获取网络类型时按快速网络处理
            return true;
        }
        // Splits radio types into slow (1xRTT, CDMA, EDGE, GPRS, IDEN) and fast (EVDO, HSPA
        // family, UMTS, LTE, EHRPD); any type not listed, including unknown, counts as slow.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            default:
                return false;
        }
    }

    /**
     * 获取当前网络类型
     *
     * @return - 返回 "WIFI", "wap", "2G", "3G", "4G" 等网络类型, 无可用网络时返回 "no"
     */
    public final String getNetworkType2() {
        String netType = null;
        // "unknown" means the connectivity service could not be obtained, which differs from "no",
        // which means there is no usable connection.
        if (getConnectivityManager() == null) {
            return "unknown";
        }
        NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
        // Only an active network that reports itself available is classified; a null or
        // unavailable network gives "no".
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = "WIFI";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                    // When the subtype is unknown, the type name decides. A mobile link without a
                    // default proxy host is rated 3G or 2G by `isFastNetwork`, and one with a
                    // proxy is "wap". Any other type name leaves the result null.
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN: {
                        String typeName = info.getTypeName();
                        if (typeName.equalsIgnoreCase("WIFI")) {
                            netType = "WIFI";
                        } else if (typeName.equalsIgnoreCase("MOBILE")) {
                            if (TextUtils.isEmpty(Proxy.getDefaultHost())) {
                                netType = isFastNetwork() ? "3G" : "2G";
                            } else {
                                netType = "wap";
                            }
                        }
                        break;
                    }
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B://EVDO_B
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "4G";
                        break;
                    default:
                        netType = info.getSubtypeName();
                        // Unrecognised subtypes return their raw subtype name, which may be null,
                        // except for three named 3G technologies that are normalised to "3G".
                        if (netType != null && (netType.equalsIgnoreCase("TD-SCDMA") || netType.equalsIgnoreCase("WCDMA") || netType.equalsIgnoreCase("CDMA2000"))) {
                            netType = "3G";
                        }
                }
            } else {
                netType = "unknown";
            }
        } else {
            netType = "no";
        }
        return netType;
    }


    /**
     * 获取SIM卡运营商名
     *
     * @return - 如果获取异常 返回"null"
     */
    public final String getOperatorName() {
        String operatorName = null;
        // Failures return the literal string "null" instead of a Java null, so callers can print
        // it directly.
        if (getTelephonyManager() == null) {
            return "null";
        }
        try {
            String imsi = getTelephonyManager().getSubscriberId();
            if (imsi == null || imsi.equals(""))
                return "null";
            // The carrier is chosen by subscriber-id prefix. An id matching none of these prefixes
            // leaves `operatorName` as a real null, not the string "null".
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                // 中国移动
                operatorName = "中国移动";
            } else if (imsi.startsWith("46001")) {
                // 中国联通
                operatorName = "中国联通";
            } else if (imsi.startsWith("46003") || imsi.startsWith("46011")) {
                // 中国电信
                operatorName = "中国电信";
            }
        } catch (Exception e) {
            operatorName = "null";
            NELogger.error("NEDeviceInfo","getOperators error");
        }
        return operatorName;
    }

    /**
     * 在[0, maxNum)范围随机取一个数
     *
     * @param maxNum - 上限（不含）
     * @return - 随机数
     */
    public static int randomNumber(int maxNum) {
        Random rand = new Random();
        // `nextInt` throws for `maxNum` of zero or less. For a positive bound the result already
        // lies in [0, maxNum), so the following modulo leaves it unchanged.
        int result = rand.nextInt(maxNum);
        result = result % (maxNum + 1);
        return result;
    }


    /**
     * 保存设备唯一标识的文件名
     */
    private String deviceIdFile;

    /**
     * 读取缓存文件中的设备唯一标识，不存在时随机生成并保存
     *
     * @return - 设备唯一标识
     */
    private String readOrCreateDeviceId() {
        String temp = null;
        if (cacheDir == null) return temp;

        // The id file sits directly under the SDK cache directory and is rebuilt on every call.
        deviceIdFile = cacheDir + "/deviceId.txt";
        try {
            File file = new File(deviceIdFile);
            // The whole file is read in one go and decoded as GB2312. An empty file yields "",
            // which passes the check below and is returned as the id.
            if (file.exists()) {
                try (FileInputStream f_in = new FileInputStream(file)) {
                    byte[] buffer = new byte[f_in.available()];
                    f_in.read(buffer);
                    temp = new String(buffer, "GB2312");
                }
            } else {
                // The string "null" marks a missing file, so that case goes to generation. A read
                // error instead leaves `temp` null and regenerates too.
                temp = "null";
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // A stored id is reused unless it is the string "null"; the file is only written when an
        // id is generated.
        if (temp != null && "null".equals(temp) == false) {
            return temp;
        }
        String header1, header2, header3, header4, result;
        // The first three parts come from [0, 9999) and the last from [0, 999), with no zero
        // padding, so the length varies from 4 to 15 digits; for example 12, 3456, 7 and 89 give
        // "123456789".
        int maxNum = 9999;
        int maxNum_header4 = 999;
        header1 = Integer.toString(randomNumber(maxNum));
        header2 = Integer.toString(randomNumber(maxNum));
        header3 = Integer.toString(randomNumber(maxNum));
        header4 = Integer.toString(randomNumber(maxNum_header4));
        result = header1 + header2 + header3 + header4;
        try {
            File file = new File(deviceIdFile);
            FileOutputStream f_out = new FileOutputStream(file);
            // Written with the platform default charset; a write failure is only printed, and the
            // new id is still returned for this call even though it was not saved.
            f_out.write(result.getBytes());
            f_out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取设备唯一标识（生成或读取都可以）
     *
     * @return - 设备的唯一标识
     */
    public final String getDeviceId2() {
        String deviceId = null;
        if (getTelephonyManager() != null) {
            try {
                deviceId = getTelephonyManager().getDeviceId();
                // A null hardware id or one beginning with "0000" is replaced by the cached or
                // generated id, and so is any exception from the telephony call.
                if (null == deviceId || deviceId.startsWith("0000")) {
                    deviceId = readOrCreateDeviceId();

                }
            } catch (Exception e) {
                deviceId = readOrCreateDeviceId();
            }
        } else {
            deviceId = readOrCreateDeviceId();
        }
        return deviceId;
    }

    /**
     * 获取手机信息管理类实例
     */
    private TelephonyManager getTelephonyManager() {
        // Looked up once and kept; while `context` is null this returns null, and it tries again
        // on later calls.
        if (context != null && telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return telephonyManager;
    }

    /**
     * 获取网络状态管理类实例
     */
    private ConnectivityManager getConnectivityManager() {
        if (context != null && connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }
}
