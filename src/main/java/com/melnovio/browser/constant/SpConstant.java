/*
 * Collects string keys as compile-time constants; each value is distinct, so no two names resolve
 * to the same key, and nothing else is defined here.
 */
package com.melnovio.browser.constant;

/**
 * Every field is a static final String set from a literal, so javac inlines the value into each
 * class that uses it, and a changed value reaches those callers only after they are recompiled.
 */
public class SpConstant {

    public static final String SP_IS_TAOPI = "sp_is_taopi";
    public static final String SP_TEST_SERVICE_CUSTOMER = "sp_test_service_customer";
    public static final String SP_TEST_SERVICE_MD_SDK = "sp_test_service_md_sdk";

    public static final String SP_USER_INFO = "sp_user_info";
    public static final String SP_APP_TOKEN = "sp_app_token";
    public static final String SP_IS_USER_LOGIN = "sp_is_user_login";
    public static final String SP_APP_IMEI = "sp_app_imei";
    public static final String SP_IS_FIRST_ENTER = "sp_is_first_enter";
    public static final String SP_SIGN_DATE = "sp_sign_date";
    public static final String SP_CONFIG_INFO = "sp_config_info";
    public static final String SP_EXCEPTION_LOG = "sp_exception_log";
    public static final String SP_STEP_COUNT = "sp_step_count";
    public static final String SP_KEY_OAID = "sp_key_oaid";
    public static final String SP_LAST_REWARD_VIDEO_TIME = "sp_last_reward_video_time";

    public static final String SP_IS_NEED_SHOW_LOCK_SCREEN = "sp_is_need_show_lock_screen";
    /**
     * Unlike the rest, this value is upper case, so an exact, case-sensitive key lookup treats it
     * as different from "sp_is_new_user".
     */
    public static final String SP_IS_NEW_USER = "SP_IS_NEW_USER";
    public static final String SP_HAVE_SHOW_PRIVACY_DIALOG = "sp_have_show_privacy_dialog";
    public static final String SP_CAIJI_COIN_NUM = "sp_caiji_coin_num";
    public static final String SP_LAST_LAUNCH_DATE = "sp_last_launch_date";
    public static final String SP_LAST_APP_LAUNCH_DATE = "sp_last_app_launch_date";
    /**
     * This key is separate from SP_LAST_APP_LAUNCH_DATE above: the two name different entries, so
     * writing one leaves the other untouched.
     */
    public static final String SP_LAST_APP_LAUNCH_DATE2 = "sp_last_app_launch_date2";
    public static final String SP_COOLING_TIME = "sp_cooling_time";
    public static final String SP_CAIJI_DATE = "sp_caiji_date";
    public static final String SP_CAIJI_DATE_NEW = "sp_caiji_date_new";
    public static final String SP_RED_BAG_TASK_NUM = "sp_red_bag_task_num";
    public static final String SP_RED_BAG_TASK_TIME = "sp_red_bag_task_time";
    public static final String SP_CAIJI_VIDEO_SAWN = "sp_caiji_video_sawn";
    public static final String SP_NAME = "sp_name";
    public static final String SP_UMENG_DEVICE_TOKEN = "sp_umeng_device_token";
}
