// Stand-in for Banner 1.x's OnBannerListener: reports a tap on a banner page by its 0-based position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
