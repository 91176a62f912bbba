package com.jalnolin.android.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class BitMapUtil
{
	private static final String TAG = BitMapUtil.class.getSimpleName();

	public static String getExternalStorageImagePath(String imageName)
	{
		File imagePath = new File(Environment.getExternalStorageDirectory(), imageName);
		return imagePath.getAbsolutePath();
	}

	public static Observable<String> saveToExternalStorage(String imageName, Bitmap bmp)
	{
		return saveToExternalStorage(new File(getExternalStorageImagePath(imageName)), bmp);
	}

	/** Saves a specified image bitmap to external storage
	 *
	 * @param imageFile - the specified file to save to
	 * @param bitmapImage - the specified image to save
	 *
	 * @return Observable that emits the path of the newly saved image
	 */
	public static Observable<String> saveToExternalStorage(final File imageFile, final Bitmap bitmapImage)
	{
		// Nothing is written until subscription, and each new subscriber writes the file again.
		return Observable.create(new Observable.OnSubscribe<String>()
		{
			@Override
			public void call(Subscriber<? super String> subscriber)
			{
				FileOutputStream fos = null;
				try
				{
					// An existing file is truncated and overwritten. A missing directory throws
					// FileNotFoundException, which is an IOException and reaches onError.
					fos = new FileOutputStream(imageFile);
					// Use the compress method on the BitMap object to write image to the OutputStream
					bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);

					subscriber.onNext(imageFile.getAbsolutePath());
					subscriber.onCompleted();
				}
				catch (IOException e)
				{
					subscriber.onError(e);
				}
				finally
				{
					// The stream is closed only after onCompleted, so subscribers get the path
					// before the file is closed. Close errors are only logged because the
					// subscriber has already finished.
					if (fos != null)
					{
						try
						{
							fos.close();
						}
						catch (IOException e)
						{
							Log.e(TAG, "", e);
						}
					}
				}
			}
		});
	}

	/**
	 * Round-trips through JPEG at the given quality (0 to 100) and returns a newly decoded Bitmap.
	 * JPEG drops any alpha channel.
	 */
	public static Bitmap compress(Bitmap bitmap, int percentage)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, percentage, out);
		byte[] byteArray = out.toByteArray();
		bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
		return bitmap;
	}

	public static Bitmap createBitmap(View v)
	{
		// UNSPECIFIED lets the view take its natural size. Measuring must happen before layout so
		// the measured sizes exist. A view that measures to 0 wide or high makes createBitmap
		// throw.
		v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.draw(c);
		return b;
	}
}
