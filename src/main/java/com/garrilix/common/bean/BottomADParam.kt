package com.garrilix.common.bean

/** The feed ad at a popup's bottom: muted video, the page reported, the ad unit (empty: the app's). */
class BottomADParam(val muted: Boolean, val moduleType: String, val adUnitId: String)
