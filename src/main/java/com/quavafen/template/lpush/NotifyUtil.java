/*
 * Provides static wrappers over notification state and string resources. The context comes from
 * ContextProvider and the enabled state from NotifyState. isNotificationDisabled is the negation
 * of isNotificationEnabled.
 */
package com.quavafen.template.lpush;

import android.os.Build;

import com.quavafen.template.StringDecoder;

public class NotifyUtil {
    
    /**
     * 检查通知权限是否被禁用
     */
    public static boolean isNotificationDisabled() {
        boolean disabled = !NotifyUtil.isNotificationEnabled();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return disabled;
    }

    /**
     * 获取字符串资源
     */
    public static String getStringResource(int resId) {
        // getString throws Resources.NotFoundException for an id that does not name a string
        // resource.
        String str = ContextProvider.getInstance().getContext().getString(resId);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return str;
    }

    /**
     * 判断应用通知权限是否开启
     */
    public static boolean isNotificationEnabled() {
        // No permission check happens here; the result is whatever NotifyState.isEnabled reports.
        boolean enabled = NotifyState.isEnabled();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return enabled;
    }

}
