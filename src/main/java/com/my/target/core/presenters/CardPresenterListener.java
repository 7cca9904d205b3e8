/*
 * Declares callbacks for a promo banner's layout size changes and link clicks, plus a close event.
 */
package com.my.target.core.presenters;

import android.content.Context;

import com.my.target.PromoBanner;

public interface CardPresenterListener extends PresenterListener {

    void onLayoutChanged(PromoBanner promoBanner, float height, float width, Context context);

    void onLinkClicked(PromoBanner promoBanner, String str, Context context);

    void onClose();
}
