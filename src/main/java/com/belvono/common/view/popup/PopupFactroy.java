/*
 * Lets callers outside this package build a SingleInputPopup, whose constructor is protected.
 */
package com.belvono.common.view.popup;

import android.app.Activity;

public class PopupFactroy {
   public static SingleInputPopup createSingeInputPopup(Activity activity) {
       return new SingleInputPopup(activity);
   }
}
