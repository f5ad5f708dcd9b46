/*
 * Lets a host activity give ReactFragment the arguments of the page it is displaying.
 */
package com.dalveren.bke.lib.react.fragment;

import android.os.Bundle;

public interface IReactFragmentHost {

    public Bundle getDisPlayArgument();
}
