/*
 * Tests for the Circles display, started either through Circles.main or through AppletHost. Each
 * test opens a frame by its title, walks down the first-child chain to the Display, and sends it
 * mouse events on the event thread. The tests check what right clicks add or remove and what left
 * drags move, using findCircle.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class CirclesTest {
	private Frame frame;
	private Circles.Display display;

	// Runs a start, lets the UI thread make its display, and finds it in the frame with the given title.
	void open(Runnable start, String title) throws Exception {
		// The start only schedules the window, so the empty invokeAndWait waits for it to exist
		// before the frames are searched.
		start.run();
		SwingUtilities.invokeAndWait(() -> {});
		for(Frame f : Frame.getFrames()){
			if(f.isDisplayable() && f.getTitle().equals(title)){
				frame = f;
			}
		}
		Container holder = frame;
		// The Display is expected to be the first child at some depth, for example under a bare
		// Frame or inside the applet.
		while(!(holder.getComponent(0) instanceof Circles.Display)){
			holder = (Container) holder.getComponent(0);
		}
		display = (Circles.Display) holder.getComponent(0);
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test
	public void mainOpensCirclesWindowAndClosingDisposesIt() throws Exception {
		open(() -> Circles.main(null), "Circles");
		assertEquals(new Dimension(400, 300), display.getSize());
		assertFalse(frame.isResizable());
		assertTrue(display.isShowing());
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void rightClickOnEmptySpotAddsVividCircle() throws Exception {
		open(() -> Circles.main(null), "Circles");
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 50, 60);
		Circles.Circle circle = display.findCircle(50, 60);
		assertEquals(50, circle.centerX);
		assertEquals(60, circle.centerY);
		// A new circle is centred on the click, with a radius from 10 to 19 and a colour of at
		// least 0.49 saturation and brightness.
		assertTrue(circle.radius >= 10 && circle.radius <= 19);
		Color c = circle.fillColor;
		float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
		assertTrue(hsb[1] >= 0.49f && hsb[2] >= 0.49f);
	}

	@Test
	public void rightClickOnCircleRemovesIt() throws Exception {
		open(() -> Circles.main(null), "Circles");
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 50, 60);
		// The point (55, 62) is about 5.4 pixels from the centre (50, 60), which is inside even
		// the smallest radius of 10, so this click removes the circle.
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 55, 62);
		assertNull(display.findCircle(50, 60));
	}

	@Test
	public void leftDragMovesOnlyCircleUnderPointer() throws Exception {
		open(() -> Circles.main(null), "Circles");
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 50, 60);
		Circles.Circle circle = display.findCircle(50, 60);
		drag(200, 200, 250, 250);
		assertEquals(50, circle.centerX);
		// Pressing 5 pixels right of the centre and dragging to (155, 40) shifts the circle by
		// (100, -20), to (150, 40), so the grab offset is kept.
		drag(55, 60, 155, 40);
		assertEquals(150, circle.centerX);
		assertEquals(40, circle.centerY);
		// After the release, a drag elsewhere must not move the circle that was dragged before.
		drag(200, 200, 250, 250);
		assertEquals(150, circle.centerX);
	}

	@Test
	public void appletStartedByHostAddsMovesAndRemovesCircles() throws Exception {
		open(() -> AppletHost.main(null), "Circles.CirclesApplet");
		assertTrue(display.isShowing());
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 50, 60);
		Circles.Circle circle = display.findCircle(50, 60);
		assertNotNull(circle);
		drag(50, 60, 100, 100);
		assertSame(circle, display.findCircle(100, 100));
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 100, 100);
		assertNull(display.findCircle(100, 100));
	}

	void drag(int x0, int y0, int x1, int y1) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, x0, y0);
		// A single drag event moves the circle straight to the end point.
		mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, x1, y1);
		mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, x1, y1);
	}

	void mouse(int id, int button, int x, int y) throws Exception {
		SwingUtilities.invokeAndWait(() -> display.dispatchEvent(new MouseEvent(display, id, 0, 0, x, y, 1, false, button)));
	}
}
