// Stand-in for the myTarget ad SDK's full-screen slider view (the SDK is not served by any
// registry): shows the current slide's image with a close button; a tap on the image is a card
// click.
package com.my.target;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.BannerData;
import com.my.target.core.models.sections.SliderSection;

import java.util.ArrayList;
import java.util.List;

public class FullscreenCardView extends FrameLayout {
    private final ImageView imageView;
    private final Button closeButton;
    private final List<BannerData> banners = new ArrayList<>();
    private CardEventListener listener;
    private int currentCard;

    public FullscreenCardView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && currentCard < banners.size()) {
                    listener.onCardClick(banners.get(currentCard));
                }
            }
        });
        closeButton = new Button(context);
        closeButton.setText("\u00d7");
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    public void setFSSliderCardListener(CardEventListener listener) {
        this.listener = listener;
    }

    public void setCloseClickListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setBanners(SliderSection section, List<BannerData> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        setBackgroundColor(section.getBackgroundColor());
        if (!this.banners.isEmpty() && listener != null) {
            listener.onCardSelected(0, this.banners.get(0));
        } else {
            setCurrentCard(0);
        }
    }

    public void setCurrentCard(int index) {
        currentCard = index;
        imageView.setImageBitmap(null);
        if (index < banners.size()) {
            BannerData banner = banners.get(index);
            ImageData image = banner.getOptimalPortraitImage() != null
                    ? banner.getOptimalPortraitImage() : banner.getOptimalLandscapeImage();
            if (image != null) {
                imageView.setImageBitmap(image.getBitmap());
            }
        }
    }
}
