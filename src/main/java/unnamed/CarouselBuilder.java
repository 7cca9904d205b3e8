package unnamed;

import java.util.List;

/**
 * A feed controller that loads the content of a single publisher's detail page.
 */
public final class CarouselBuilder extends BaseFeedController2 {

    /**
     * Page offset sent with the next request; it moves forward by one each time a batch of
     * sections is added.
     */
    private int offset;
    private final PublisherInfo publisher;

    public CarouselBuilder(PublisherInfo publisher,
            NewsFeedController config,
            CardStyle cardStyle,
            PlayerController player) {

        super(new VideoItemViewFactory(), config, cardStyle, player,
                PageSource.VIDEO_PUBLISHER_DETAIL_PAGE);

        this.publisher = publisher;
    }

    @Override
    protected void addSections(List<ContentItem> items) {
        super.addSections(items);
        // Advances only after results arrive, so a failed load repeats the same offset.
        offset++;
    }

    @Override
    public void loadItems(ValueConsumer<Boolean> callback) {
        NewsFeedController controller = this.config;
        String id = publisher.publisherId;
        int offset = this.offset;
        ContentLoadCallback onComplete = new ContentLoadCallback(this, callback);

        ContentStore service = controller.contentStore;
        DeviceIdRequest endpoint = service.loader.value;

        // Without a device id no request is made and the callback is never called.
        if (endpoint != null) {
            new VideoListRequest(id, offset, new RequestSender(service.session), endpoint, ApiFactory.DEFAULT_PARAMS)
                    .load(new PublisherVideosLoadCallback(service, onComplete));
        }
    }
}
