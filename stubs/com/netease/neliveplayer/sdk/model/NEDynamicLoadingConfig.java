// Stand-in for the live player SDK's dynamic loading config (can't be had here): the members DynamicLoader reads.
package com.netease.neliveplayer.sdk.model;

public class NEDynamicLoadingConfig {

    public enum ArchitectureType {
        NELP_ARCHITECTURE_INVALID,
        NELP_ARCHITECTURE_ARMEABI,
        NELP_ARCHITECTURE_ARMEABIV7A,
        NELP_ARCHITECTURE_ARMEABIV8A,
        NELP_ARCHITECTURE_X86
    }

    public interface OnDynamicLoadingListener {
        void onDynamicLoading(ArchitectureType type, boolean isCompleted);
    }

    public boolean isDynamicLoading;
    public boolean isArmeabi;
    public boolean isArmeabiv7a;
    public boolean isArmeabiv8a;
    public boolean isX86;
    public String armeabiUrl;
    public String armeabiv7aUrl;
    public String arm64v8aUrl;
    public String x86Url;
    public OnDynamicLoadingListener onDynamicLoadingListener;
}
