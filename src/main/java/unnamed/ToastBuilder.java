package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Class for constructing Toasts with the required parameters
 */
public final class ToastBuilder
{
	/**
	 * Whether this builder represents an active toast one
	 * or it has been canceled
	 */
	public boolean showing;

	/**
	 * Duration of this toast message in milliseconds
	 */
	int duration = 5000;

	/**
	 * Global context for this toast builder
	 */
	final Context context;

	/**
	 * Displayed text inside this toast message
	 */
	public CharSequence text;

	/**
	 * Whether this toast can be dismissed at all
	 */
	boolean cancelable;
	public boolean shown;

	CharSequence message;
	int gravity;
	ToastCallback callback;

	/**
	 * Creates a new instance of Toast text builder with the specified
	 * string to display
	 */
	public ToastBuilder(Context context, CharSequence text)
	{
		// The application context is kept, so the builder does not hold on to an activity.
		this.context = context.getApplicationContext();
		this.text = text;
	}

	/**
	 * Creates a new instance of a toast message with the specified
	 * resource id and the default duration
	 */
	public static ToastBuilder make(Context context, int textId) throws Resources.NotFoundException
	{
		// A missing resource throws before any builder is created.
		CharSequence m = context.getResources().getText(textId);
		return make(context, m, 5000);
	}

	/**
	 * Creates a new instance of Toast with the specified message
	 * and duration in milliseconds
	 */
	public static ToastBuilder make(Context context, int textId, int durationMillis) throws Resources.NotFoundException
	{
		CharSequence m = context.getResources().getText(textId);
		return make(context, m, durationMillis);
	}

	/**
	 * Creates a new instance of a toast message with the specified
	 * text content and the default duration
	 */
	public static ToastBuilder make(Context context, CharSequence text)
	{
		// The default duration is 5000 ms.
		return make(context, text, 5000);
	}

	/**
	 * Creates a new instance of Toast with the specified message
	 * and duration in milliseconds
	 */
	public static ToastBuilder make(Context context, CharSequence text, int durationMillis)
	{
		ToastBuilder b = new ToastBuilder(context, text);
		b.duration = durationMillis;
		return b;
	}

	/**
	 * Sets message content and callback underlying this builder
	 */
	public final ToastBuilder setMessage(int messageId, int gravity,
										 ToastCallback callback)
	{
		// A message id of 0 clears the message.
		return setMessage(messageId == 0
			? null
			: context.getResources().getString(messageId), gravity, callback);
	}

	/**
	 * Sets message content and callback underlying this builder
	 */
	public final ToastBuilder setMessage(CharSequence message, int gravity,
										 ToastCallback callback)
	{
		this.message = message;
		this.gravity = gravity;
		this.callback = callback;
		return this;
	}

	/**
	 * Posts an asynchronous request to show this toast, at once or after the toasts that wait
	 */
	public final void show(boolean immediately)
	{
		// Displaying happens asynchronously through the event bus; true shows it at once, ahead of
		// the toasts that wait.
		EventBus.post(new ToastShowTask(this, immediately));
	}
}
