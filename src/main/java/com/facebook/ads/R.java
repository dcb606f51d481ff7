package com.facebook.ads;

public final class R {
    public static final class attr {
        public static final int adSize = 2130772007;

        public static final int adSizes = 2130772008;

        public static final int adUnitId = 2130772009;

        public static final int circleCrop = 2130772056;

        public static final int imageAspectRatio = 2130772055;

        public static final int imageAspectRatioAdjust = 2130772054;

    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837751;

        public static final int common_ic_googleplayservices = 2130837772;

    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131427346;

    }

    public static final class id {
        public static final int adjust_height = 2131492908;
        public static final int adjust_width = 2131492909;
        public static final int none = 2131492881;

    }

    public static final class integer {
        public static final int google_play_services_version = 2131361796;

    }

    public static final class raw {
        public static final int gtm_analytics = 2131034112;

    }

    public static final class string {
        public static final int accept = 2131099720;

        public static final int common_google_play_services_api_unavailable_text = 2131099665;

        public static final int common_google_play_services_enable_button = 2131099666;

        public static final int common_google_play_services_enable_text = 2131099667;

        public static final int common_google_play_services_enable_title = 2131099668;

        public static final int common_google_play_services_install_button = 2131099669;

        public static final int common_google_play_services_install_text_phone = 2131099670;

        public static final int common_google_play_services_install_text_tablet = 2131099671;

        public static final int common_google_play_services_install_title = 2131099672;

        public static final int common_google_play_services_invalid_account_text = 2131099673;

        public static final int common_google_play_services_invalid_account_title = 2131099674;

        public static final int common_google_play_services_network_error_text = 2131099675;

        public static final int common_google_play_services_network_error_title = 2131099676;

        public static final int common_google_play_services_notification_ticker = 2131099677;

        public static final int common_google_play_services_sign_in_failed_text = 2131099682;

        public static final int common_google_play_services_sign_in_failed_title = 2131099683;

        public static final int common_google_play_services_unknown_issue = 2131099684;

        public static final int common_google_play_services_unsupported_text = 2131099685;

        public static final int common_google_play_services_unsupported_title = 2131099686;

        public static final int common_google_play_services_update_button = 2131099687;

        public static final int common_google_play_services_update_text = 2131099688;

        public static final int common_google_play_services_update_title = 2131099689;

        public static final int common_google_play_services_updating_text = 2131099690;

        public static final int common_google_play_services_updating_title = 2131099691;

        public static final int common_open_on_phone = 2131099693;

        public static final int common_signin_button_text = 2131099694;

        public static final int common_signin_button_text_long = 2131099695;

        public static final int create_calendar_message = 2131099725;

        public static final int create_calendar_title = 2131099726;

        public static final int decline = 2131099727;

        public static final int store_picture_message = 2131099729;

        public static final int store_picture_title = 2131099730;

    }

    public static final class styleable {
        public static final int[] AdsAttrs = {
        2130772007, 2130772008, 2130772009
        };

        public static final int AdsAttrs_adSize = 0;

        public static final int AdsAttrs_adSizes = 1;

        public static final int AdsAttrs_adUnitId = 2;

        public static final int[] LoadingImageView = {
        2130772054, 2130772055, 2130772056
        };

        public static final int LoadingImageView_circleCrop = 2;

        public static final int LoadingImageView_imageAspectRatio = 1;

        public static final int LoadingImageView_imageAspectRatioAdjust = 0;

    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131230958;

    }
}
