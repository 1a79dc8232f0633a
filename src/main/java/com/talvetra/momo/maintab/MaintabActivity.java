package com.talvetra.momo.maintab;

import com.talvetra.framework.base.BaseActivity;

/** The app's home screen (its tabs belong to the larger program); the login flows end here. */
public class MaintabActivity extends BaseActivity {
}
