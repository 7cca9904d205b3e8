/*
 * Writes "<basePath>.metadata" as UTF-8 text with firstLine, a line break and then secondLine, and
 * returns whether it worked; an instance only holds a WebView.
 */
package unnamed;

import android.webkit.WebView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class MetadataWriter {
    public final WebView webView;

    public MetadataWriter(WebView webView) {
        super();
        this.webView = webView;
    }

    static boolean writeMetadataFile(String basePath, String secondLine, String firstLine) {
        File file = new File(basePath + ".metadata");
        // A null second line is written as an empty line.
        if(secondLine == null) {
            secondLine = "";
        }

        boolean success = true;

        try {
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream
                    (file), "UTF-8"));
            writer.write(firstLine);
            writer.newLine();
            writer.write(secondLine);
            writer.close();
        }
        catch(IOException e) {
            success = false;
        }

        return success;
    }
}
