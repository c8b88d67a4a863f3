/*
 * Stand-in for the device's text recognizer (Play services internals that the camera screen calls):
 * the recognizer. It hands the work to Debian's tesseract: the bitmap is written to a PNG file,
 * read by "tesseract FILE stdout", and each non-empty output line becomes one c_2 (a blank line
 * starts the next block).
 */
package b.c.b.a.i.i;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class n7 {

    public c_2[] a(b.c.b.a.f.b_2 wrapper, j7 frame, e options) throws RemoteException {
        File file = null;
        try {
            file = File.createTempFile("ocr", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) wrapper.a).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            List<c_2> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                int block = 0, line = 0;
                for (String text; (text = reader.readLine()) != null; ) {
                    if (text.trim().isEmpty()) {
                        if (line > 0) {
                            block++;
                            line = 0;
                        }
                        continue;
                    }
                    c_2 recognized = new c_2();
                    recognized.h = text;
                    recognized.m = block;
                    recognized.n = line++;
                    lines.add(recognized);
                }
            }
            process.waitFor();
            return lines.toArray(new c_2[0]);
        } catch (Exception ex) {
            throw new RemoteException(ex.toString());
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }
}
