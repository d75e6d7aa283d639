/*
 * Stand-in for the ad SDK's banner close-button positions.
 */
package com.duapps.ad.banner;

public enum BannerCloseStyle {
    STYLE_BOTTOM
}
