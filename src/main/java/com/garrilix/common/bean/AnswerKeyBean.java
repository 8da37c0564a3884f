package com.garrilix.common.bean;

/**
 * A key of the quiz's key board: its character, and the grid cell (id) it fills, -1 while free.
 * autoClick marks the key that the tips point at.
 */
public class AnswerKeyBean {
    private final String answer_str;
    private boolean keyEnable = true;
    private boolean hide;
    private int id = -1;
    private boolean autoClick;

    public AnswerKeyBean(String answer_str) {
        this.answer_str = answer_str;
    }

    public String getAnswer_str() {
        return answer_str;
    }

    public boolean isKeyEnable() {
        return keyEnable;
    }

    public void setKeyEnable(boolean keyEnable) {
        this.keyEnable = keyEnable;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getAutoClick() {
        return autoClick;
    }

    public void setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
    }
}
