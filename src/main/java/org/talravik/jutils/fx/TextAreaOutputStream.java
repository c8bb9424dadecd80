/*
 * Appends each byte written through this OutputStream to a JavaFX TextArea, either directly or
 * queued onto the JavaFX application thread when runLater is set.
 */
package org.talravik.jutils.fx;

import java.io.IOException;
import java.io.OutputStream;

import javafx.application.Platform;
import javafx.scene.control.TextArea;

public class TextAreaOutputStream extends OutputStream {

    private TextArea area;
    private boolean runLater;

    public TextAreaOutputStream(TextArea area, boolean runLater) {
        this.area = area;
        this.runLater = runLater;
    }

    @Override
    public void write(int b) throws IOException {
        if(runLater) {
            Platform.runLater(() -> area.appendText(String.valueOf((char) b)));
        } else {
            // Without queuing, the caller must already be on the JavaFX application thread.
            area.appendText(String.valueOf((char) b));
        }
    }
}
