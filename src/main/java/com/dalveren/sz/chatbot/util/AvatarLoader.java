/*
 * Loads the chat bot's avatar into an ImageView, choosing bundled header drawables by the app
 * channel used as a country code. The constructor picks a normal and a default drawable once.
 * showHeader then loads either the plain or the special URL with Glide, cropped to a circle at a
 * fixed size, with the matching drawable as placeholder and error image. When the URL is empty it
 * shows that drawable directly. URLs must be set before showHeader for them to be used.
 */
package com.dalveren.sz.chatbot.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ModuleRegistry;
import com.dalveren.sdk.modules.app.application.SdkApplicationInfo;
import com.dalveren.sdk.modules.app.application.ApplicationInfoProvider;
import com.dalveren.sz.chatbot.R;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;

public class AvatarLoader {

    /**
     * Remote URL for the normal avatar; a null or empty value shows headerDrawable instead.
     */
    private String headerUrl;
    private final Drawable headerDrawable;
    private String specialHeaderUrl;
    /**
     * Placeholder and fallback image for the special avatar.
     */
    private final Drawable defaultHeaderDrawable;

    public AvatarLoader() {
        // The generic drawables remain when the country matches no case.
        int chatBotHeader = R.drawable.shopee_ic_chat_bot_header;
        int chatBotDefaultHeader = R.drawable.shopee_ic_chat_bot_default_header;

        // Unlisted countries keep the generic pair, including the KEY_COUNTRY value that
        // getCountry returns without app info. BR and MX get their own header but the generic
        // default header.
        switch (getCountry()) {
            case ChatBotConstants.COUNTRY_ID:
                chatBotHeader = R.drawable.shopee_ic_chat_bot_id_header;
                chatBotDefaultHeader = R.drawable.shopee_ic_chat_bot_id_default_header;
                break;
            case ChatBotConstants.COUNTRY_MY:
                chatBotHeader = R.drawable.shopee_ic_chat_bot_my_header;
                chatBotDefaultHeader = R.drawable.shopee_ic_chat_bot_my_default_header;
                break;
            case ChatBotConstants.COUNTRY_SG:
                chatBotHeader = R.drawable.shopee_ic_chat_bot_sg_header;
                chatBotDefaultHeader = R.drawable.shopee_ic_chat_bot_sg_default_header;
                break;
            case ChatBotConstants.COUNTRY_PH:
                chatBotHeader = R.drawable.shopee_ic_chat_bot_ph_header;
                chatBotDefaultHeader = R.drawable.shopee_ic_chat_bot_ph_default_header;
                break;
            case ChatBotConstants.COUNTRY_VN:
                chatBotHeader = R.drawable.shopee_ic_chat_bot_vn_header;
                chatBotDefaultHeader = R.drawable.shopee_ic_chat_bot_vn_default_header;
                break;
            case ChatBotConstants.COUNTRY_TH:
                chatBotHeader = R.drawable.shopee_ic_chat_bot_th_header;
                chatBotDefaultHeader = R.drawable.shopee_ic_chat_bot_th_default_header;
                break;
            case ChatBotConstants.COUNTRY_BR:
                chatBotHeader  = R.drawable.shopee_ic_chat_bot_br_header;
                chatBotDefaultHeader = R.drawable.shopee_ic_chat_bot_default_header;
                break;
            case ChatBotConstants.COUNTRY_MX:
                chatBotHeader = R.drawable.shopee_ic_chat_bot_mx_header;
                chatBotDefaultHeader = R.drawable.shopee_ic_chat_bot_default_header;
                break;
            case ChatBotConstants.COUNTRY_TW:
                chatBotHeader = R.drawable.shopee_ic_chat_bot_tw_header;
                chatBotDefaultHeader = R.drawable.shopee_ic_chat_bot_tw_default_header;
                break;
            default:
                break;
        }
        headerDrawable = LocalizedResourceUtil.getDrawable(chatBotHeader);
        defaultHeaderDrawable = LocalizedResourceUtil.getDrawable(chatBotDefaultHeader);
    }

    private static com.dalveren.sdk.modules.app.application.SdkApplicationInfo getAppInfo() {
        ModuleRegistry config = Sdk.getConfig();
        if (null == config) {
            return null;
        }

        ApplicationInfoProvider application = config.getApplication();
        if (null == application) {
            return null;
        }

        return application.getApplicationInfo();
    }

    /**
     * 获取当前国家
     *
     * @return 国家码
     */
    public static String getCountry() {
        // Unlike AppInfoUtils.getCountry, this returns KEY_COUNTRY rather than COUNTRY_ID when app
        // info is missing, and it passes the channel through even when empty.
        SdkApplicationInfo appInfo = getAppInfo();
        if (null == appInfo) {
            return ChatBotConstants.KEY_COUNTRY;
        }
        return appInfo.getChannel();
    }


    private void loadImage(@NonNull final ImageView v , @NonNull String url, @NonNull Drawable bt){
        if (!TextUtils.isEmpty(url)) {
            // The chat_bot_header size is passed as both override dimensions, so every avatar is
            // requested at one square size.
            final int size = v.getContext().getResources().getDimensionPixelSize(R.dimen.chat_bot_header);
            // The request uses the application context. The placeholder drawable is also the error
            // image, so a failed download leaves the bundled avatar showing.
            Glide.with(v.getContext().getApplicationContext()).load(url)
                    .placeholder(bt)
                    .dontAnimate()
                    .transform(new CircleCropTransformation(v.getContext()))
                    .error(bt)
                    .override(size ,size)
                    .into(v);
        } else {
            v.setImageDrawable(bt);
        }
    }

    public void showHeader(ImageView v ,boolean isSpecial) {
        if (null == v) {
            return;
        }
        // A special request pairs specialHeaderUrl with the default drawable; a normal one pairs
        // headerUrl with the header drawable.
        if (isSpecial) {
            loadImage(v, specialHeaderUrl, defaultHeaderDrawable);
        } else {
            loadImage(v, headerUrl, headerDrawable);
        }
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setSpecialHeaderUrl(String specialHeaderUrl) {
        this.specialHeaderUrl = specialHeaderUrl;
    }

}
