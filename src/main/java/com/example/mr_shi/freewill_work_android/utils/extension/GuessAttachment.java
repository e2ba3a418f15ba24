/*
 * Wraps one rock-paper-scissors choice as an IM message attachment; each Guess constant carries
 * its Chinese label in desc.
 */
package com.example.mr_shi.freewill_work_android.utils.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 猜拳消息的附件，会话列表用它的描述作摘要
 */
public class GuessAttachment implements MsgAttachment {
    public enum Guess {
        Shitou("石头"), Jiandao("剪刀"), Bu("布");

        private final String desc;

        Guess(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Set only by the constructor and read through getValue.
     */
    private Guess value;

    public GuessAttachment(Guess value) {
        this.value = value;
    }

    public Guess getValue() {
        return value;
    }
}
