/*
 * Opens the QR scanner from Tools and builds a preview frame that holds a QR code. It then checks
 * that feeding this frame to the camera's preview callback shows the decoded text in a visible
 * result view.
 */
package com.scanner;

import static com.calvimex.Screens.home;
import static com.calvimex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.calvimex.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	@Test
	public void scannerDecodesACodeInThePreview() throws Exception {
		CaptureActivity capture = tap(tap(home(), R.id.tools, com.calvimex.Tools.class), R.id.qr_scanner_icon, CaptureActivity.class);
		Camera.Size size = capture.camera.getParameters().getPreviewSize();
		BitMatrix code = new QRCodeWriter().encode("CALVIMEX-N1001", BarcodeFormat.QR_CODE, 200, 200);
		// The frame uses the YUV 4:2:0 layout: width times height luminance bytes, then half that
		// many chroma bytes left at zero. A 640 by 480 preview, for example, gives 460,800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// The 200 by 200 code is drawn at the top left of the luminance plane, with dark
				// modules as 0 and everything else as 255. Any part of the code beyond a smaller
				// preview is cut off.
				boolean inCode = x < code.getWidth() && y < code.getHeight();
				frame[y * size.width + x] = (byte) (inCode && code.get(x, y) ? 0 : 255);
			}
		}
		// The shadow camera calls the scanner's registered preview callback with this frame.
		shadowOf(capture.camera).invokePreviewCallback(frame);
		TextView result = (TextView) capture.findViewById(R.id.result_view);
		assertEquals("CALVIMEX-N1001", result.getText().toString());
		assertEquals(View.VISIBLE, result.getVisibility());
	}
}
