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
     * A day: is_signed 1 once it was claimed, jlsp_num 1 when claiming needs a video.
     */
    public static class DailyGold {
        private Integer day;
        private Boolean is_today;
        private Integer is_signed;
        private Integer jlsp_num;
        private String money;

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
    }
}
