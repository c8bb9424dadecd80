/*
 * Checks that TextAreaOutputStream puts printed text into a TextArea, either on the calling thread
 * or, with its flag true, on the JavaFX thread. The toolkit is started once for the class before
 * any TextArea is built.
 */
package org.talravik.jutils.fx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;
import javafx.scene.control.TextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TextAreaOutputStreamTest {

    @BeforeAll
    static void startToolkit() {
        Platform.startup(() -> { });
    }

    @Test
    void appendsOnCallingThread() {
        TextArea area = new TextArea();
        // With false the text is appended before print returns, so it can be checked at once.
        new PrintStream(new TextAreaOutputStream(area, false)).print("hi");
        assertEquals("hi", area.getText());
    }

    @Test
    void runLaterAppendsOnFxThread() throws InterruptedException {
        TextArea area = new TextArea();
        AtomicBoolean allOnFx = new AtomicBoolean(true);
        CountDownLatch done = new CountDownLatch(1);
        area.textProperty().addListener((obs, old, text) -> {
            // Once any change arrives off the FX thread, the flag turns false and stays false.
            allOnFx.compareAndSet(true, Platform.isFxApplicationThread());
            if (text.equals("hi")) {
                done.countDown();
            }
        });
        new PrintStream(new TextAreaOutputStream(area, true)).print("hi");
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(allOnFx.get());
    }
}
