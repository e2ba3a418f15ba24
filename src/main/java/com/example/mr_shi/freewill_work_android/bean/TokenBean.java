/*
 * Carries one access_token string, read through its only getter.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class TokenBean {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
