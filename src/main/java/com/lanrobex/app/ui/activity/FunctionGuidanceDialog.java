package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrobex.app.ui.activity.main.utils.HomeGuideManager;

/**
 * First-run guide over the home screen (translucent): shows the home guide steps and closes when
 * the last step or "skip" removes the guide.
 */
public class FunctionGuidanceDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        final int baseChildCount = decor.getChildCount();
        decor.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // A next step is added right after its predecessor is removed; only an empty
                // guide means the end.
                decor.post(() -> {
                    if (decor.getChildCount() <= baseChildCount) {
                        finish();
                    }
                });
            }
        });
        HomeGuideManager.initGuide(this);
    }
}
