package com.garrilix.common.bean;

import java.util.List;

/**
 * A level of the idiom crossword: its idioms, the characters of its blanks, the user's lives and
 * the challenge that lets the user play without lives.
 */
public class AnswerQYPageBean {
    private int level;
    private List<IdiomCharsBean> idioms;
    private List<String> answers;
    private LiveBean live;
    private CgInfo cgInfo;

    public int getLevel() {
        return level;
    }

    public List<IdiomCharsBean> getIdioms() {
        return idioms;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public CgInfo getCgInfo() {
        return cgInfo;
    }

    /** The challenge: status 1 while it runs; partTime, the seconds of free play left. */
    public static class CgInfo {
        private int status;
        private int partTime;

        public int getStatus() {
            return status;
        }

        public int getPartTime() {
            return partTime;
        }
    }
}
