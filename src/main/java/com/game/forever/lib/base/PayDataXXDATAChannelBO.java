/*
 * Extends PayDataChannel with a list of children of this same type, letting channels nest into a
 * tree of any depth.
 */
package com.game.forever.lib.base;

import java.util.List;

public class PayDataXXDATAChannelBO extends PayDataChannel {

    private List<PayDataXXDATAChannelBO> children;

    public List<PayDataXXDATAChannelBO> getChildren() {
        return children;
    }

    public void setChildren(List<PayDataXXDATAChannelBO> children) {
        this.children = children;
    }
}
