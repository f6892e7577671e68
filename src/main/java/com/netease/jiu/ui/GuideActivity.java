/*
 * An empty activity subclass with lint's NewApi check suppressed.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;

@SuppressLint("NewApi")
public class GuideActivity extends Activity {
}
