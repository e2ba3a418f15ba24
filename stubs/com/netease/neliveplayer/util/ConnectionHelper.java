// Stand-in for the live player SDK's connection helper (can't be had here): no caches, and a read
// timeout where the caller set none.
package com.netease.neliveplayer.util;

import java.net.HttpURLConnection;

public final class ConnectionHelper {

    public static void configure(HttpURLConnection conn) {
        conn.setUseCaches(false);
        if (conn.getReadTimeout() == 0) {
            conn.setReadTimeout(10000);
        }
    }
}
