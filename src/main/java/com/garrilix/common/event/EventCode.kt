/*
 * Holds one event's outcome, sender and message. The companion numbers name the senders and the
 * positions that ask, so subscribers can tell events apart by comparing ints.
 */
package com.garrilix.common.event

/**
 * An event with a code, e.g. a verified reward video for an ad (code AD). The constants tell
 * apart the senders of one event type and the positions that ask for a reward video.
 */
class EventCode(val success: Boolean, val type: String, val code: Int, val msg: String) {
    companion object {
        /**
         * The sender codes are in the thousands, apart from the position codes 101 to 137, so a
         * sender and a position never share a number.
         */
        const val WX_BIND = 1001
        const val AD = 9000

        /**
         * Positions count up by one from 101 to 137 with no gaps or repeats, so each asking screen
         * has its own number.
         */
        const val WITHDRAW_PAGE = 101
        const val WITHDRAW_PAGE_2 = 102
        const val CRAZY_QUIZ_KING = 103
        const val IDIOM_EARN = 104
        const val DAILY_CASH = 105
        const val RANDOM_WITHDRAW_POPUP = 106
        const val WITHDRAW_VIDEO_TASK_POPUP = 107
        const val WITHDRAW_BANNER = 108
        const val WITHDRAW_SIGN_IN = 109
        const val THOUSAND_SKIP_AD = 110
        const val ZERO_THRESHOLD_RED_PACKET_DOUBLE = 111
        const val LOTTERY_ENERGY_DOUBLE = 112
        const val LOTTERY_BUTTON = 113
        const val THOUSAND_SIGN_IN_POPUP = 114
        const val THOUSAND_RED_PACKET = 115
        const val CLASSIC_RED_PACKET = 116
        const val FAST_WITHDRAW_POPUP = 117
        const val HOME_ROLE_UPGRADE = 118
        const val THOUSAND_WITHDRAW_PRIVILEGE = 119
        const val CLASSIC_ROLE_UPGRADE = 120
        const val CLASSIC_GET_STRENGTH = 121
        const val CLASSIC_OPEN_RED_PACKET = 122
        const val CLASSIC_WITHDRAW_QUALIFY = 123
        const val NEW_USER_RED_PACKET_DOUBLE = 124
        const val FLIP_CARD = 125
        const val TASK_REWARD = 126
        const val ADD_LIFE = 127
        const val NEWER_DOUBLE = 128
        const val SIGN_IN_HOME = 129
        const val ANSWER_LIFE = 130
        const val LOGIN_TYPE = 131
        const val BIND_WECHAT = 132
        const val TX_AUTH = 133
        const val RED_PACK = 134
        const val REFRESH_ANSWER = 135
        const val RECEIVE_TITLE = 136
        const val ANSWER_POSITION = 137
    }
}
