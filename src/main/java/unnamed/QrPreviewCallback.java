/*
 * Decodes QR codes from camera preview frames. For each frame, while the view still has a camera,
 * it crops the luminance plane to cropRect within a frame of size previewSize. It then binarizes
 * the crop with HybridBinarizer and runs a QRCodeReader on it. A decoded result goes to
 * QrScanView.onScanResult, while a failed decode asks for another frame, so scanning continues one
 * frame at a time. cropRect and previewSize must be set before the first frame arrives.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.opera.android.qr.QrScanView;

public final class QrPreviewCallback implements Camera.PreviewCallback {
    final QrScanView view;
    private final Reader reader;
    public Rect cropRect;
    public Point previewSize;

    private QrPreviewCallback(QrScanView view) {
        this.view = view;
        reader = new QRCodeReader();
    }

    public QrPreviewCallback(QrScanView view, byte placeholder) {
        this(view);
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        // Without a camera the frame is dropped and no further frame is requested.
        if (QrScanView.getCamera(view) != null) {
            int previewWidth = previewSize.x;
            int previewHeight = previewSize.y;
            int left = cropRect.left;
            int top = cropRect.top;
            int width = cropRect.width();
            int height = cropRect.height();
            // For the front camera the luminance source mirrors the crop horizontally, so the code
            // reads the right way round.
            boolean flip = QrScanView.getCamera(view).frontFacing;
            // The crop rectangle must lie inside the preview size, or ZXing rejects it with an
            // IllegalArgumentException that is not caught here.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight, left, top, width, height, flip);
            HybridBinarizer imageReader = new HybridBinarizer(source);
            BinaryBitmap preview = new BinaryBitmap(imageReader);
            try {
                Result result = reader.decode(preview);
                QrScanView.onScanResult(view, result);
            } catch (ReaderException e) {
                // A frame without a readable code asks for the next preview frame.
                QrScanView.requestPreviewIfReady(view);
            }
        }
    }
}
