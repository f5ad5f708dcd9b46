/*
 * Builds the list of React Native packages for third-party and custom native views, and sets a
 * static flag on the pull-refresh manager each time before building.
 */
package com.dalveren.bke.lib.react;

import com.BV.LinearGradient.LinearGradientPackage;
import com.airbnb.android.react.lottie.LottiePackage;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactPackage;
import com.ixtefen.rnrecyclerview.library.ReactRecyclerPackage;
import com.horcrux.svg.SvgPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.dalveren.bke.lib.compactmodule.rn.ui.refresh.PullRefreshLayoutManager;
import com.dalveren.bke.lib.compactmodule.rn.ui.refresh.PullRefreshLayoutViewPackage;
import com.dalveren.bke.lib.react.viewpackage.CustomViewPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartPackage {

    public static List<ReactPackage> getPackage() {
        // A global static, set before the pull-refresh package is created, so it affects every
        // later use of PullRefreshLayoutManager.
        PullRefreshLayoutManager.USE_LOTTIE = true;
        // A new list on each call, so one caller's changes do not reach another's.
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new RNViewShotPackage());
        packages.add(new SvgPackage());
        packages.add(new RNCWebViewPackage());
        packages.add(new CustomViewPackage());
        packages.add(new PullRefreshLayoutViewPackage());
        packages.add(new ReactRecyclerPackage());
        packages.add(new LottiePackage());
        packages.add(new LinearGradientPackage());

        packages.add(new FastImageViewPackage(false));

        return packages;
    }
}
