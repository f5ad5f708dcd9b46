// Stand-in for Picasso 2.5.2 (com.squareup.picasso:picasso, not served): Callback.
package com.squareup.picasso;

/**
 * Told when a request that loads into an ImageView ends.
 */
public interface Callback {
    void onSuccess();

    void onError();
}
