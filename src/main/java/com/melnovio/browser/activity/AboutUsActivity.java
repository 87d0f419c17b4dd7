/*
 * Shows the app's label and its version name under a titled bar. Both values are read from the
 * package manager for this package.
 */
package com.melnovio.browser.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.melnovio.browser.R;
import com.melnovio.browser.utils.MyLog;
import com.melnovio.browser.views.MyTitleBar;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((MyTitleBar) findViewById(R.id.titlebar)).setTitleText("关于我们");
        try {
            PackageManager packageManager = getPackageManager();
            // Flags of 0 are enough because only applicationInfo and versionName are read. If the
            // lookup fails, both text views keep whatever text the layout gives them.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.tv_app_name)).setText(packageInfo.applicationInfo.loadLabel(packageManager));
            ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            MyLog.e(TAG, "getPackageInfo Exception:" + e.getMessage());
        }
    }
}
