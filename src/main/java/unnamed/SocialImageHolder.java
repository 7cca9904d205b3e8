/*
 * Card holder for a post's video thumbnail and duration. Binding sizes the image from the
 * thumbnail's width-to-height ratio, loads the thumbnail URL and shows the formatted video
 * duration. Unbinding clears the image before the base unbind runs.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.opera.android.news.social.widget.AspectRatioSocialImageView;

public final class SocialImageHolder
  extends FeedCardHolder
{
  public static final HolderFactory<SocialImageHolder> FACTORY = (paramLayoutInflater, paramViewGroup) -> new SocialImageHolder(paramLayoutInflater.inflate(R.layout.social_image_card, paramViewGroup, false));
  private boolean flatLayout = false;
  private AspectRatioSocialImageView imageView;
  private TextView textView;
  
  private SocialImageHolder(View paramView)
  {
    super(paramView, R.dimen.social_card_divider_height, 0);
    expanded = false;
    imageView = ((AspectRatioSocialImageView)paramView.findViewById(R.id.social_image));
    textView = ((TextView)paramView.findViewById(R.id.social_image_text));
  }
  
  @Override
  public final void drawDivider(Rect paramRect, Canvas paramCanvas, RecyclerView paramRecyclerView, int paramInt1, int paramInt2, int paramInt3)
  {
    if (flatLayout)
    {
      if (paramInt1 != 0)
      {
        paramRect.bottom = paramRect.top + dividerHeight;
        paramCanvas.drawRect(paramRect, paint);
      }
      return;
    }
    super.drawDivider(paramRect, paramCanvas, paramRecyclerView, paramInt1, paramInt2, paramInt3);
  }
  
  @Override
  public final void getItemOffsets(Rect paramRect, RecyclerView paramRecyclerView, RecyclerView.State paramRecyclerState, int paramInt1, int paramInt2, int paramInt3)
  {
    if (flatLayout)
    {
      if (paramInt1 != 0)
      {
        paramRect.set(0, dividerHeight, 0, 0);
      }
      return;
    }
    super.getItemOffsets(paramRect, paramRecyclerView, paramRecyclerState, paramInt1, paramInt2, paramInt3);
  }
  
  @Override
  public final void bindItem(FeedItem<Post> paramFeedItem, boolean paramBoolean)
  {
    super.bindItem(paramFeedItem, paramBoolean);
    Post localPost = paramFeedItem.data;
    AspectRatioSocialImageView localAspectRatioSocialImageView = imageView;
    int i = localPost.thumbnail.width;
    int j = localPost.thumbnail.height;
    // Image is never shown taller than 4:3 portrait
    if (j != 0)
    {
      // Width over height as a float. For example, 400x300 gives about 1.33 and is kept, while
      // 300x600 gives 0.5 and is raised to 0.75. With a zero height this block is skipped, so the
      // ratio from an earlier bind stays in effect.
      localAspectRatioSocialImageView.aspectRatio = ((float)i / j);
      if (localAspectRatioSocialImageView.aspectRatio < 0.75F) {
        localAspectRatioSocialImageView.aspectRatio = 0.75F;
      }
      // Asks for a new layout pass so that the changed ratio is measured.
      localAspectRatioSocialImageView.requestLayout();
    }
    imageView.loadImage(localPost.thumbnail.url, 4096);
    // The post's video duration is formatted as seconds for the caption.
    textView.setText(DurationFormat.formatSeconds(localPost.video.duration));
  }
  
  @Override
  public final void onUnbind()
  {
    // Clearing before the base unbind keeps a recycled card from briefly showing the previous
    // post's thumbnail.
    imageView.clearImage();
    super.onUnbind();
  }
}
