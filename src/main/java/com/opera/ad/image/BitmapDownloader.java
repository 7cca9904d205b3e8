/*
 * Downloads an image over HTTP and decodes it into a Bitmap, reporting the result to the request's
 * listener on the main thread. download checks the URL, opens a connection and hands it to
 * downloadBitmap. downloadBitmap reads the whole body into memory through readStream, chooses a
 * sample size and decodes the bytes. One lazily created instance is shared, and its handler is the
 * route by which listener methods are called.
 */
package com.opera.ad.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import com.opera.ad.util.ConnectionHelper;
import com.opera.ad.util.ErrorReporter;
import com.opera.ad.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class BitmapDownloader {
	private static BitmapDownloader instance;
	/**
	 * Bound to the main looper, so onLoaded and onError run on the UI thread rather than the
	 * download thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	
	private BitmapDownloader() {}
	
	public static BitmapDownloader getInstance() {
		if (instance == null) {
			instance = new BitmapDownloader();
		}
		return instance;
	}
	
	/**
	 * Doubles the factor while both halved dimensions divided by it stay above the limits; for a
	 * 4000x3000 image and a 1000x1000 limit the halves are 2000 and 1500, factor 1 passes, factor
	 * 2 gives 1000 and 750 and stops, so the result is 2.
	 */
	private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
        final int width = options.outWidth;
        int sampleSize = 1;
        
        if (height> reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / sampleSize) > reqHeight && (halfWidth / sampleSize) > reqWidth) {
            	sampleSize<<=1;
            }
        }
        
        return sampleSize;
	}
	
	private void downloadBitmap(URLConnection connection, final ImageRequest request) {
		InputStream stream = null;

		try {
			ConnectionHelper.setRequestMethod2(connection, "GET");
			connection.setDoInput(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			stream = connection.getInputStream();
			
			// Only a 200 status is decoded; any other status that doesn't throw ends with no
			// listener call.
			if (ConnectionHelper.getResponseCode2(connection) == HttpURLConnection.HTTP_OK) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true; 
				final byte[] data = readStream(stream);
				if (data == null) {
					throw new IOException("Failed to read image data");
				}
				// A request sample size of 0 asks for one derived from maxWidth and maxHeight; any
				// other value is passed to the decoder as given.
				if(request.sampleSize==0){
					options.inSampleSize = calculateSampleSize(options, request.maxWidth, request.maxHeight);
				}else{
					options.inSampleSize = request.sampleSize;
				}
				options.inJustDecodeBounds = false;
				final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
				handler.post(new Runnable() {

					@Override
					public void run() {
						request.listener.onLoaded(bitmap);
					}
				});
			}
		} catch (final IOException e) {
			// Connection, read and decode failures, including the null from readStream, are
			// reported and then forwarded as onError with the exception's message.
			ErrorReporter.report(e);
			handler.post(new Runnable() {

				@Override
				public void run() {
					request.listener.onError(e.getMessage());
				}
			});
		} finally {
			if (connection != null) {
				ConnectionHelper.disconnect2(connection);
			}
			IoUtils.close(stream);
		}
	}
	
	/**
	 * Closes the caller's stream as well; a read failure returns null.
	 */
	private byte[] readStream(InputStream stream) {
		ByteArrayOutputStream baos = null;

		try {
			baos = new ByteArrayOutputStream();
			// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
			byte[] buffer = new byte[1024];
			int len = 0;

			while ((len = stream.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
		} catch (Exception e) {
			ErrorReporter.report(e);
			return null;
		} finally {
			IoUtils.close(baos);
			IoUtils.close(stream);
		}

		return baos != null ? baos.toByteArray() : new byte[0];
	}
	
	public void download(final ImageRequest request) {
		String imageUrl = request.url;
		// Only http and https URLs are fetched; anything else returns without calling the
		// listener, as does a failure to open the connection below.
		if(URLUtil.isNetworkUrl(imageUrl)){
			try {
				downloadBitmap(ConnectionHelper.openConnection(new URL(imageUrl)), request);
			} catch (Throwable e) {
				ErrorReporter.report(e);
			} 
		};
		
	}

}
