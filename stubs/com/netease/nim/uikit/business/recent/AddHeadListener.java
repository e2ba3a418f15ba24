// Stand-in for the chat UI kit's header listener (can't be had here): the app only names the type.
package com.netease.nim.uikit.business.recent;

public interface AddHeadListener {
}
