/*
 * Stand-in for the OCR camera screen (a device camera; not served by any registry reachable here).
 * It takes no photo: it writes a plain placeholder picture, a solid colour that differs for the two
 * ID-card sides ("contentType"), to the PNG path its caller passes as "outputFilePath", and answers
 * RESULT_OK once the file is written (RESULT_CANCELED when there is no path or writing fails).
 */
package com.gamerole.orcameralib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputFilePath = getIntent().getStringExtra("outputFilePath");
        boolean back = "IDCardBack".equals(getIntent().getStringExtra("contentType"));
        int result = RESULT_CANCELED;
        if (outputFilePath != null) {
            Bitmap picture = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
            picture.eraseColor(back ? Color.rgb(120, 170, 210) : Color.rgb(210, 190, 140));
            File file = new File(outputFilePath);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                result = RESULT_OK;
            } catch (IOException e) {
                result = RESULT_CANCELED;
            } finally {
                picture.recycle();
            }
        }
        setResult(result);
        finish();
    }
}
