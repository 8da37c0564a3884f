package com.garrilix.common.bean;

import java.util.List;

/**
 * The thousand-yuan quiz's sign-in calendar: one entry a day.
 */
public class AnswerSignInBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<Daily_gold> daily_gold;

        public List<Daily_gold> getDaily_gold() {
            return daily_gold;
        }

        /**
         * A day: is_signed 1 when it can be claimed (today, or a missed day made up). select and
         * today (the day that is today) are the calendar's own.
         */
        public static class Daily_gold {
            private Integer day;
            private Boolean is_today;
            private Integer is_signed;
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
}
