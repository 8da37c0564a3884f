package com.garrilix.common.bean;

import java.util.List;

/**
 * The sign-in calendar: one entry a day.
 */
public class SignInDataHomeBean {
    private List<DailyGold> daily_gold;

    public List<DailyGold> getDaily_gold() {
        return daily_gold;
    }

    /**
     * A day: is_signed 1 when it can be claimed, jlsp_num 1 when claiming needs a video. select
     * and today (the day that is today) are the calendar's own.
     */
    public static class DailyGold {
        private Integer day;
        private Boolean is_today;
        private Integer is_signed;
        private Integer jlsp_num;
        private String money;
        private boolean select;
        private int today;

        public Integer getDay() {
            return day;
        }

        public Boolean is_today() {
            return is_today;
        }

        public Integer is_signed() {
            return is_signed;
        }

        public Integer getJlsp_num() {
            return jlsp_num;
        }

        public String getMoney() {
            return money;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }
    }
}
