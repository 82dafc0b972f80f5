/*
 * Declares an activity that adds nothing to its BaseActivity parent.
 */
package com.selsalor.app.ui;

import com.selsalor.app.manager.BaseActivity;

public class RegisterActivity extends BaseActivity {
}
