package com.jalvivan.accountantpay.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of every screen; the fragments' host is always one of these.
 */
public class BaseActivity extends AppCompatActivity {
}
