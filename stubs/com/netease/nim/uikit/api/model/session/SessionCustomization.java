// Stand-in for the chat UI kit's chat customization (can't be had here): the chat's action buttons.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

public class SessionCustomization {
    public ArrayList<BaseAction> actions;
}
