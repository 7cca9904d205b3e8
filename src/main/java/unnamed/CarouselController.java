package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Follows a carousel's list: tells the page listener which card the list settled on, and keeps the
 * player flags (volume, autoplay, whether the next video is the first) that survive a rebuild, and
 * the card that was playing when the carousel paused (-1 for none).
 */
public final class CarouselController {
    public final LinearLayoutManager layoutManager;
    public PageChangeListener pageListener;
    public float volume = 1f;
    public boolean autoPlayEnabled = true;
    public boolean firstVideo = true;
    public int playingPosition = -1;
    private final List<CarouselCard> cards;

    public CarouselController(HorizontalRecyclerView recyclerView, int orientation, List<CarouselCard> cards,
            ViewabilityChecker viewabilityChecker, Bundle savedInstanceState) {
        this.layoutManager = recyclerView.getLinearLayoutManager();
        this.cards = cards;
        if (savedInstanceState != null) {
            volume = savedInstanceState.getFloat("VOLUME_LEVEL_PARAM", volume);
            autoPlayEnabled = savedInstanceState.getBoolean("AUTO_PLAY_ENABLED_PARAM", autoPlayEnabled);
            firstVideo = savedInstanceState.getBoolean("IS_FIRST_VIDEO_PARAM", firstVideo);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || pageListener == null) {
                    return;
                }
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position >= 0 && position < CarouselController.this.cards.size()) {
                    pageListener.onPageSelected(position);
                }
            }
        });
    }
}
