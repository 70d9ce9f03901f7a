/*
 * Builds and shows the update AlertDialog on the given Activity. The positive button hands the
 * file address to ACTION_VIEW. In a dismissible dialog, the negative button stores update_hint as
 * true through SpManager.
 */
package com.evtevia.shopassistant.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.evtevia.shopassistant.R;

/**
 * 提示框
 */
public class PromptManager {

    /**
     * 更新提示框
     *
     * @param file  新安装包的地址，点击更新时打开
     * @param force 强制更新：不能关闭，也没有"稍后"
     */
    public static void showUpdateDialog(Activity activity, String file, boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setCancelable(!force)
                .setPositiveButton(R.string.update_now,
                        (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file))));
        // Only a dialog that is not forced gets a negative button. Because setCancelable is also
        // false when forced, the positive button is then the only way out.
        if (!force) {
            // 本次运行不再提示，InitApp启动时重置
            builder.setNegativeButton(R.string.update_later, (dialog, which) -> SpManager.putBoolean("update_hint", true));
        }
        builder.show();
    }
}
