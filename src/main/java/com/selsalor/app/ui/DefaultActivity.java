/*
 * Sends the user to the member-adding screen when the application reports a logged-in user,
 * otherwise to the login screen, and then finishes itself.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selsalor.app.R;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.LogUtils;

public class DefaultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        if (NaKeApplication.getInstance().getApplicationContext() != null) {
            if (NaKeApplication.getInstance().isLogin()) {
                Intent intent = new Intent(DefaultActivity.this, AddNewMemberActivity.class);
                startActivity(intent);

            } else {
                LogUtils.d("未登录 ，请先登录 ");
                Intent intent = new Intent(DefaultActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        } else {
            LogUtils.d(" 程序 未启动");
        }
        // Runs on every path, including when no application context is available and nothing is
        // started, so this screen never stays on the back stack.
        finish();
    }
}
