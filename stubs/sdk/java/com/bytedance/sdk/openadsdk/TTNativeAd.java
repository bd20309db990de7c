// Stand-in for the Pangle ad SDK's native ad (com.bytedance.sdk.openadsdk, not served). The
// stand-in loaders never hand one out.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    Bitmap getAdLogo();

    String getTitle();

    String getDescription();

    String getButtonText();

    List<TTImage> getImageList();

    void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
