package com.youth.banner.listener;

/**
 * Stand-in for the Banner library's OnBannerListener: told the position of the clicked image.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
