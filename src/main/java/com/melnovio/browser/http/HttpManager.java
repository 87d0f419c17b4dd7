/*
 * Runs the two account requests, device registration and profile refresh, through one shared
 * request path. A successful reply with code "1" and data is stored in preferences; a register
 * reply also saves the token and a login flag. Subscribers are then told through an EventBus
 * UserInfoUpdateEvent. Finally the caller's optional listener gets the raw response or the failure
 * text.
 */
package com.melnovio.browser.http;

import android.content.Context;

import com.melnovio.browser.MyApplication;
import com.melnovio.browser.bean.CommonResponse;
import com.melnovio.browser.bean.RegisterData;
import com.melnovio.browser.bean.UserInfo;
import com.melnovio.browser.constant.SpConstant;
import com.melnovio.browser.constant.UrlConstant;
import com.melnovio.browser.eventBus.UserInfoUpdateEvent;
import com.melnovio.browser.mdinterface.IResponseListener;
import com.melnovio.browser.utils.DeviceUtil;
import com.melnovio.browser.utils.HttpUtil;
import com.melnovio.browser.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class HttpManager {

    /**
     * 注册本设备，成功后保存token和用户信息
     */
    public static void userRegister(Context context, IResponseListener listener) {
        // The device's Settings.Secure Android id is the only identity sent; the context is used
        // only to read it.
        request(UrlConstant.getRegisterUrl(DeviceUtil.getAndrId(context)), RegisterData.class, listener);
    }

    /**
     * 用已保存的token获取用户信息
     */
    public static void getUserInfo(IResponseListener listener) {
        // Reads the token through the application instance, so MyApplication.onCreate must already
        // have run. An empty token is still sent.
        String token = PreferencesUtils.getInstance(MyApplication.instance).getString(SpConstant.SP_APP_TOKEN);
        request(UrlConstant.getUserInfoUrl(token), UserInfo.class, listener);
    }

    private static void request(String url, final Class<?> clazz, final IResponseListener listener) {
        HttpUtil.getAsyn(url, new IResponseListener() {
            @Override
            public void onSuccess(String response) {
                // clazz decides how the reply is parsed: RegisterData wraps the user info, while
                // UserInfo is the profile itself.
                CommonResponse<?> commonResponse = CommonResponse.fromJson(response, clazz);
                if (commonResponse != null && "1".equals(commonResponse.getCode()) && commonResponse.getData() != null) {
                    Object data = commonResponse.getData();
                    PreferencesUtils preferences = PreferencesUtils.getInstance(MyApplication.instance);
                    UserInfo userInfo;
                    if (data instanceof RegisterData) {
                        userInfo = ((RegisterData) data).getUserinfo();
                        // Only the register path writes the token, so later getUserInfo calls
                        // depend on this write.
                        preferences.putString(SpConstant.SP_APP_TOKEN, userInfo.getToken());
                        preferences.putBoolean(SpConstant.SP_IS_USER_LOGIN, true);
                    } else {
                        userInfo = (UserInfo) data;
                    }
                    // Both paths overwrite the cached profile, stored as JSON under SP_USER_INFO.
                    preferences.putData(SpConstant.SP_USER_INFO, userInfo);
                    // Posted after the apply writes, which update the in-memory preferences at
                    // once, so subscribers that read preferences see the new values.
                    EventBus.getDefault().post(new UserInfoUpdateEvent());
                }
                // The listener gets the raw body even when the code is not "1" or parsing failed,
                // so it has to check the code itself.
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFail(String message) {
                if (listener != null) {
                    listener.onFail(message);
                }
            }
        });
    }
}
