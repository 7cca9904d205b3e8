package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The cards of a carousel ad, each itemWidth wide with itemSpacing on both sides (margin at the
 * ends of the list); touches on the cards are recorded for the ad's logs.
 */
public final class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CardHolder> {
    static final class CardHolder extends RecyclerView.ViewHolder {
        final CarouselCardView cardView;

        CardHolder(CarouselCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    private final List<CarouselCard> cards;
    private final AdPlacement eventBus;
    private final AdSession adSession;
    private final TouchDataRecorder touchData;
    private final AdCallback adViewListener;
    private final AdColors colors;
    private final String placementId;
    private final int itemWidth;
    private final int itemSpacing;
    private final int margin;

    public CarouselAdapter(List<CarouselCard> cards, AdPlacement eventBus, AdSession adSession,
            ViewabilityChecker viewabilityChecker, TouchDataRecorder touchData, AdCallback adViewListener,
            AdColors colors, String placementId, int itemWidth, int itemSpacing, int margin, int orientation,
            CarouselController controller) {
        this.cards = cards;
        this.eventBus = eventBus;
        this.adSession = adSession;
        this.touchData = touchData;
        this.adViewListener = adViewListener;
        this.colors = colors;
        this.placementId = placementId;
        this.itemWidth = itemWidth;
        this.itemSpacing = itemSpacing;
        this.margin = margin;
    }

    @Override
    public CardHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        CarouselCardView cardView = new CarouselCardView(parent.getContext(), colors, eventBus, adViewListener);
        cardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                touchData.record(event, parent, view);
                return false;
            }
        });
        return new CardHolder(cardView);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(position == 0 ? margin : itemSpacing, 0,
                position == cards.size() - 1 ? margin : itemSpacing, 0);
        holder.cardView.setLayoutParams(params);
        holder.cardView.bind(cards.get(position), placementId);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
