/*
 * Stand-in for the ad SDK's banner background styles.
 */
package com.duapps.ad.banner;

public enum BannerStyle {
    STYLE_BLUE(0xFF1E5AC8);

    final int color;

    BannerStyle(int color) {
        this.color = color;
    }
}
