// Stand-in for the live player SDK's hw-decode config (can't be had here): HwDecodeWhiteList only names the type.
package com.netease.neliveplayer.hwdec;

public class HwDecodeConfig {
}
