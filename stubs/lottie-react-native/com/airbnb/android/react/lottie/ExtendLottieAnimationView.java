// Stand-in for lottie-react-native: com.airbnb.android.react.lottie.ExtendLottieAnimationView.
package com.airbnb.android.react.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The Lottie view of lottie-react-native, which tells whether its animation is still loading.
 */
public class ExtendLottieAnimationView extends LottieAnimationView {

    public ExtendLottieAnimationView(Context context) {
        super(context);
    }

    /** True while no composition has been set yet. */
    public boolean getLoadingStatus() {
        return getComposition() == null;
    }
}
