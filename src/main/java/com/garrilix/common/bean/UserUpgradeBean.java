package com.garrilix.common.bean;

/**
 * A role upgrade's cash reward; up_type is the kind of upgrade that was asked for.
 */
public class UserUpgradeBean {
    private String money;
    private String up_type;

    public String getMoney() {
        return money;
    }

    public String getUp_type() {
        return up_type;
    }

    public void setUp_type(String up_type) {
        this.up_type = up_type;
    }
}
