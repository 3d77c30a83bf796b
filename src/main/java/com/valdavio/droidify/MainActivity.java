package com.valdavio.droidify;

/** The launcher activity. */
public class MainActivity extends Hilt_MainActivity {
}
