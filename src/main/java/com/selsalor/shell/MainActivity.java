/*
 * A chooser screen with two buttons, each of which starts one of two app modules. A handler sets
 * that module's application context, calls Start() and then opens that module's login screen.
 * ButterKnife binds both buttons and sends both clicks to onClick, which dispatches by view id.
 */
package com.selsalor.shell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.ui.activity.LoginActivity;
import com.selsalor.app.manager.NaKeApplication;

public class MainActivity extends AppCompatActivity {


    @BindView(R.id.btn_new)
    Button btnNew;
    @BindView(R.id.btn_old)
    Button btnOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_new, R.id.btn_old})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_new:
                startNewNake();
                break;
            case R.id.btn_old:

                startShsyb();

                break;
        }
    }

    /**
     * Sets the context before Start(), as GlobalApplication does; the main process has already
     * called Start() there once at launch.
     */
    private void startNewNake() {


        NewNakeApplication.setApplicationContext(getApplication());
        NewNakeApplication.getInstance().Start();
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void startShsyb() {

        NaKeApplication.setApplicationContext(getApplication());
        NaKeApplication.getInstance().Start();
        startActivity(new Intent(this, com.selsalor.app.ui.LoginActivity.class));
    }


}
