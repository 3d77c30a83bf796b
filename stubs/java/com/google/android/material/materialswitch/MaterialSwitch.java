// Stand-in for material 1.9's MaterialSwitch: that release's resources need aapt2, which does not
// run here, so the served 1.6 library's switch takes its place.
package com.google.android.material.materialswitch;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class MaterialSwitch extends SwitchMaterial {
  public MaterialSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
