/*
 * Ties the camera's lifetime to the activity. onResume opens the camera and starts delivering
 * preview frames, surfaceCreated attaches the preview surface, and onPause detaches and releases
 * everything. Each frame is decoded on the spot in onPreviewFrame. The first successful decode
 * unregisters the frame callback, so the shown text stays until the next onResume registers it
 * again.
 */
package com.scanner;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.calvimex.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.widget.ExceptionHandler;

import java.io.IOException;

/**
 * The barcode scanner: previews the camera and decodes its preview frames with ZXing until one
 * holds a code, then shows the code's text in result_view.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	Camera camera;
	SurfaceView previewView;
	TextView resultView, statusView;
	/**
	 * One reader serves every frame, so it is reset after each decode attempt.
	 */
	final MultiFormatReader reader = new MultiFormatReader();
	private ExceptionHandler miCrashHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		miCrashHandler = new ExceptionHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		previewView = (SurfaceView) findViewById(R.id.preview_view);
		resultView = (TextView) findViewById(R.id.result_view);
		statusView = (TextView) findViewById(R.id.status_view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resultView.setVisibility(View.GONE);
		statusView.setVisibility(View.VISIBLE);
		// Opened on every resume because onPause releases it; Camera.open() gives the first
		// back-facing camera.
		camera = Camera.open();
		previewView.getHolder().addCallback(this);
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	protected void onPause() {
		// The frame callback is cleared before stopPreview and release, so no frame is delivered
		// to a released camera.
		previewView.getHolder().removeCallback(this);
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// The surface can be created while the camera is already released, so a null camera is
			// skipped.
			if (camera != null) {
				camera.setPreviewDisplay(holder);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/** Decodes the frame's luminance plane; a frame with no code waits for the next one. */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The first width times height bytes of a preview frame are its luminance plane, which is
		// all the decoder needs; the crop is the whole frame and false means not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			// Unregistering here stops decoding after the first hit, so later frames cannot
			// overwrite the shown result.
			camera.setPreviewCallback(null);
			resultView.setText(result.getText());
			resultView.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
		} catch (NotFoundException e) {
			// no code in this frame
		} finally {
			reader.reset();
		}
	}
}
