package com.ll.yhc.widget.banner;

/**
 * 轮播图点击回调，position 是图片在 setImages 列表里的下标。
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
