package com.ixviria.statussaver;

/**
 * View ids read by the home screen and the alerts; each is the R.id of the same name.
 */
public final class ViewIds {

    public static final int titleTv = R.id.titleTv;
    public static final int messageTv = R.id.messageTv;
    public static final int okBtn = R.id.okBtn;
    public static final int cancelBtn = R.id.cancelBtn;
    public static final int toolbar = R.id.toolbar;
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int nav_view = R.id.nav_view;
    public static final int navigation = R.id.navigation;
    public static final int statusRcV = R.id.statusRcV;
    public static final int nativeAdview = R.id.nativeAdview;
    public static final int tvAdTitle = R.id.tvAdTitle;
    public static final int ad_media = R.id.ad_media;
    public static final int ivAdIcon = R.id.ivAdIcon;
    public static final int tvAdBody = R.id.tvAdBody;
    public static final int btnAdCallToAction = R.id.btnAdCallToAction;
    public static final int exitNativeAdView = R.id.exitNativeAdView;
    public static final int tvAdTitleED = R.id.tvAdTitleED;
    public static final int fb_ad_media_ed = R.id.fb_ad_media_ed;
    public static final int ivAdIconED = R.id.ivAdIconED;
    public static final int tvAdBodyED = R.id.tvAdBodyED;
    public static final int btnAdCallToActionED = R.id.btnAdCallToActionED;

    private ViewIds() {
    }
}
