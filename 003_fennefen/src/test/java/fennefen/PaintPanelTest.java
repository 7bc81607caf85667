/*
 * Tests for the paint window: each opens it through paint_panel_gui.main, then reaches the drawing
 * area and tool bar through that class's static fields. Lines are drawn with synthetic press, drag
 * and release events, and buttons are pressed with doClick. The checks read pixels from the area
 * painted into an off-screen image.
 */
package fennefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PaintPanelTest {
    private Frame frame;
    private drawPaintArea area;

    @Before
    public void open() throws Exception {
        paint_panel_gui.main(null);
        // This waits for the event thread to build the window before the frames are searched.
        SwingUtilities.invokeAndWait(() -> {});
        for (Frame f : Frame.getFrames()) {
            if (f.isDisplayable()) {
                frame = f;
            }
        }
        area = (drawPaintArea) paint_panel_gui.draw_paint_area;
    }

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    public void windowShowsAreaLeftOfColumnOfButtons() {
        assertTrue(area.isShowing());
        // The area's right edge may not pass the tool bar's left edge, which places the area to
        // the left of the buttons.
        assertTrue(area.getX() + area.getWidth() <= paint_panel_gui.tool_bar_menu.getX());
        String[] names = {"Black", "Red", "Blue", "Clear"};
        for (int i = 0; i < names.length; i++) {
            JButton button = (JButton) paint_panel_gui.tool_bar_menu.getComponent(i);
            assertEquals(names[i], button.getText());
            // Button i starting at i times the button height shows one column of equal buttons
            // with no gaps.
            assertEquals(i * button.getHeight(), button.getY());
        }
    }

    @Test
    public void dragDrawsLineThatStays() throws Exception {
        drag(20);
        // The pixel at (50, 20) lies on the horizontal line that drag(20) draws from x 10 to 100.
        assertEquals(Color.BLACK.getRGB(), snapshot().getRGB(50, 20));
    }

    @Test
    public void colourButtonsSetColourOfNextLine() throws Exception {
        click("Red");
        // Each line keeps the colour chosen before it, even after the pen changes.
        drag(20);
        click("Blue");
        drag(40);
        click("Black");
        drag(60);
        BufferedImage image = snapshot();
        assertEquals(Color.RED.getRGB(), image.getRGB(50, 20));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(50, 40));
        assertEquals(Color.BLACK.getRGB(), image.getRGB(50, 60));
    }

    @Test
    public void clearEmptiesArea() throws Exception {
        drag(20);
        click("Clear");
        // After Clear, the same pixel shows only the white background.
        assertEquals(Color.WHITE.getRGB(), snapshot().getRGB(50, 20));
    }

    void click(String name) throws Exception {
        for (Component button : paint_panel_gui.tool_bar_menu.getComponents()) {
            if (((JButton) button).getText().equals(name)) {
                SwingUtilities.invokeAndWait(((JButton) button)::doClick);
            }
        }
    }

    // Presses at (10, y) and drags along the row to (100, y).
    void drag(int y) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The events run together on the event thread, so the single straight segment exists
            // as soon as this returns.
            area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_PRESSED, 0, 0, 10, y, 1, false, MouseEvent.BUTTON1));
            area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_DRAGGED, 0, 0, 100, y, 1, false, MouseEvent.NOBUTTON));
            area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_RELEASED, 0, 0, 100, y, 1, false, MouseEvent.BUTTON1));
        });
    }

    BufferedImage snapshot() throws Exception {
        BufferedImage image = new BufferedImage(area.getWidth(), area.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Calling paint rather than paintComponent also covers the background fill and any child
        // painting, giving what the screen would show.
        SwingUtilities.invokeAndWait(() -> area.paint(image.getGraphics()));
        return image;
    }
}
