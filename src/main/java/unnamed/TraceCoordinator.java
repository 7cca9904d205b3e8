/*
 * Forwards named traces to a TraceRecorder and links the startup traces. Beginning startup#core
 * also schedules its end once the UI thread gives three quick runs in a row. Beginning startup#ui
 * ends startup#core and begins startup#fps. When the recorder reports that startup#ui has ended,
 * startup#fps ends after eleven quick runs. Other names pass straight through.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TraceCoordinator implements Tracer, TraceListener
{
	final TraceRecorder recorder = new TraceRecorder();
	private final Executor executor = Executors.newCachedThreadPool();
	private final Context context;

	public TraceCoordinator(final Context context)
	{
		this.context = context;

		TraceRecorder r = recorder;
		// The recorder reads its listener under this lock in end, so the listener is set under the
		// same lock.
		synchronized(recorder.lock)
		{
			r.coordinator = this;
		}
	}

	@Override
	public final void begin(String name)
	{
		if(TextUtils.equals(name, "startup#ui"))
		{
			end("startup#core");
			recorder.begin("startup#fps");
		}
		else if(TextUtils.equals(name, "startup#core"))
		{
			new FrameCallback2(new FramesSettledCallback()
			{
				@Override
				public final void invoke()
				{
					end("startup#core");
				}
			}, 2).start();
		}
		recorder.begin(name);
	}
	@Override
	public final long totalMillis(String name)
	{
		return recorder.totalMillis(name);
	}
	@Override
	public final boolean hasTrace(String name)
	{
		return recorder.hasTrace(name);
	}
	@Override
	public final long end(String name)
	{
		return recorder.end(name);
	}
	@Override
	public final void onEnd(String name)
	{
		if(TextUtils.equals(name, "startup#ui"))
		{
			new FrameCallback2(new FramesSettledCallback()
			{
				@Override
				public final void invoke()
				{
					end("startup#fps");
				}
			}).start();
		}

	}
}
