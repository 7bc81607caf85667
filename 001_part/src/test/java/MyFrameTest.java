/*
 * Tests for the moving-circles window: each test starts it through MyFrame.main, finds the
 * displayed frame, and drives it with synthetic mouse and key events sent on the Swing event
 * thread. The setup pulls the combo box, text field and OK button out of the first row of the
 * content pane by position, and reads the canvas's private circle list by reflection. With those,
 * the tests can inspect what a click or key press changed. One test starts this class's own main
 * in a separate JVM to check that closing the window ends the process.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MyFrameTest {
	private MyFrame frame;
	private Canvas canvas;
	private JComboBox<?> combo;
	private JTextField text;
	private JButton ok;
	private List<Circle> circles;

	@Before
	@SuppressWarnings("unchecked")
	public void open() throws Exception {
		MyFrame.main(null);
		for(Frame f : Frame.getFrames()){
			if(f instanceof MyFrame && f.isDisplayable()){
				frame = (MyFrame) f;
			}
		}
		canvas = frame.canvas;
		// The controls sit by index in the content pane's first child: combo at 1, text field at
		// 3, OK button at 4.
		Container top = (Container) frame.getContentPane().getComponent(0);
		combo = (JComboBox<?>) top.getComponent(1);
		text = (JTextField) top.getComponent(3);
		ok = (JButton) top.getComponent(4);
		// The circle list is private, so reflection gives the tests the live list and not a copy.
		Field field = Canvas.class.getDeclaredField("circles");
		field.setAccessible(true);
		circles = (List<Circle>) field.get(canvas);
		// An empty task run with invokeAndWait returns only after every event already queued has
		// been handled, so the window is settled before a test begins.
		SwingUtilities.invokeAndWait(() -> {});
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test
	public void windowOpensWithItsControls() {
		assertEquals("Moving Circles!", frame.getTitle());
		assertEquals(new Dimension(500, 500), frame.getSize());
		assertEquals("Red", combo.getItemAt(0));
		assertEquals("Blue", combo.getItemAt(1));
		assertEquals("OK", ok.getText());
		assertTrue(text.isShowing());
		assertEquals(Color.white, canvas.getParent().getBackground());
	}

	@Test
	public void clickPlacesCircleThereWithCurrentRadiusAndColour() throws Exception {
		canvas.components_rad = 7;
		canvas.components_color = Color.blue;
		click(100, 120);
		Circle circle = circles.get(0);
		assertEquals(120, circle.y);
		// y must equal the click exactly, while x may be up to 49 pixels to the right, which
		// leaves room for the circle's timer to move it sideways before the check.
		assertTrue(circle.x >= 100 && circle.x < 150);
		assertEquals(7, circle.rad);
		assertEquals(Color.blue, circle.color);
	}

	@Test
	public void okTakesRadiusOnlyFromAnInteger() throws Exception {
		text.setText("25");
		SwingUtilities.invokeAndWait(ok::doClick);
		assertEquals(25, canvas.components_rad);
		text.setText("2.5");
		// invokeLater is used because the error dialog is modal and would block invokeAndWait; the
		// loop below polls every 20 ms until a showing JDialog appears.
		SwingUtilities.invokeLater(ok::doClick);
		JDialog dialog = null;
		while(dialog == null){
			Thread.sleep(20);
			for(Window w : Window.getWindows()){
				if(w instanceof JDialog && w.isShowing()){
					dialog = (JDialog) w;
				}
			}
		}
		assertEquals("Please enter an integer!", ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
		SwingUtilities.invokeAndWait(dialog::dispose);
		// The rejected "2.5" must leave the radius at the last valid value.
		assertEquals(25, canvas.components_rad);
	}

	@Test
	public void choiceSetsColourOfNextCircles() throws Exception {
		SwingUtilities.invokeAndWait(() -> combo.setSelectedItem("Blue"));
		assertEquals(Color.blue, canvas.components_color);
		SwingUtilities.invokeAndWait(() -> combo.setSelectedItem("Red"));
		assertEquals(Color.red, canvas.components_color);
	}

	@Test
	public void wasdInFrameOrFieldSteerCircles() throws Exception {
		String keys = "wWsSaAdD";
		for(int i = 0; i < keys.length(); i++){
			type(i % 2 == 0 ? frame : text, keys.charAt(i));
			// Keys are typed alternately into the frame and the text field, and each letter pair
			// maps in turn: w gives 1, s gives 2, a gives 3, d gives 4, for either case.
			assertEquals(i / 2 + 1, canvas.components_direction);
		}
		click(100, 200);
		type(frame, 'w');
		Circle circle = circles.get(0);
		int x = circle.x;
		int y = circle.y;
		// At 10 ms per timer tick, 300 ms should move the circle up by far more than 5 pixels
		// while x stays fixed.
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(x, circle.x);
		assertTrue(circle.y < y - 5);
	}

	@Test
	public void circleLeavingAnEdgeShowsOppositeAndComesBackThere() throws Exception {
		canvas.components_rad = 10;
		click(100, 100);
		// All steps run on the event thread, so the circle's timer cannot move it between setting
		// a coordinate and painting.
		SwingUtilities.invokeAndWait(() -> {
			Circle circle = circles.get(0);
			int w = canvas.width;
			int h = canvas.height;
			// With radius 10 and x three pixels short of the right edge, part of the circle
			// crosses that edge and must show as red in the left strip at the same height.
			circle.x = w - 3;
			assertTrue(red(paint(), 0, 90, 10, 110));
			circle.x = 3;
			assertTrue(red(paint(), w - 10, 90, w, 110));
			circle.x = 100;
			circle.y = h - 3;
			assertTrue(red(paint(), 90, 0, 110, 10));
			circle.y = 3;
			assertTrue(red(paint(), 90, h - 10, 110, h));
			circle.y = 100;
			circle.x = w + 10;
			paint();
			// Painting wraps a centre that is past an edge: w + 10 becomes 10, and -10 becomes w -
			// 10; the same holds vertically with h.
			assertEquals(10, circle.x);
			circle.x = -10;
			paint();
			assertEquals(w - 10, circle.x);
			circle.y = h + 10;
			paint();
			assertEquals(10, circle.y);
			circle.y = -10;
			paint();
			assertEquals(h - 10, circle.y);
		});
	}

	@Test
	public void resizingChangesWrapArea() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame.setSize(300, 400);
			frame.validate();
		});
		// The canvas's stored size updates after the layout, so this waits up to 100 × 20 ms for
		// it to catch up.
		for(int i = 0; i < 100 && canvas.width != canvas.getWidth(); i++){
			Thread.sleep(20);
		}
		assertEquals(canvas.getSize(), new Dimension(canvas.width, canvas.height));
		// The height must be less than 400 because the frame's borders and the control row take
		// space from the 400-pixel frame.
		assertTrue(canvas.width <= 300 && canvas.height < 400);
	}

	@Test
	public void deleteLastRemovesNewestCircle() throws Exception {
		// Deleting from an empty list must not throw; after two clicks, deleting leaves the older
		// circle, whose y is 20.
		SwingUtilities.invokeAndWait(canvas::deleteLast);
		click(10, 20);
		click(30, 40);
		SwingUtilities.invokeAndWait(canvas::deleteLast);
		assertEquals(1, circles.size());
		assertEquals(20, circles.get(0).y);
	}

	@Test
	public void closingEndsTheProgramWhileCirclesMove() throws Exception {
		// The child JVM runs this class's main on the same classpath; its output is thrown away
		// and its errors go to this console.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "MyFrameTest").redirectOutput(ProcessBuilder.Redirect.DISCARD)
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		boolean ended = process.waitFor(20, TimeUnit.SECONDS);
		// The child is killed in either case, so a hung run cannot outlive the test; the exit
		// value is only read after ended has been checked.
		process.destroyForcibly();
		assertTrue(ended);
		assertEquals(0, process.exitValue());
	}

	// Run in its own JVM by the test above: places a moving circle, then closes the window.
	public static void main(String[] args) throws Exception {
		// The window is closed while a circle is moving, so the process ends only if the circle's
		// timer stops once the canvas is no longer displayable.
		MyFrameTest test = new MyFrameTest();
		test.open();
		test.click(100, 100);
		SwingUtilities.invokeAndWait(() -> test.frame.dispatchEvent(new WindowEvent(test.frame, WindowEvent.WINDOW_CLOSING)));
	}

	void click(int x, int y) throws Exception {
		// A single left click goes straight to the canvas on the event thread, so its handler has
		// finished when this returns.
		SwingUtilities.invokeAndWait(() -> canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	void type(Component target, char key) throws Exception {
		// KEY_TYPED events carry their character with the key code VK_UNDEFINED, which is what a
		// typed-key event requires.
		SwingUtilities.invokeAndWait(() -> target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key)));
	}

	BufferedImage paint() {
		// Calling paintComponent on an off-screen image sized to the canvas's stored width and
		// height lets a test read pixels without the screen; callers run it on the event thread.
		BufferedImage image = new BufferedImage(canvas.width, canvas.height, BufferedImage.TYPE_INT_RGB);
		canvas.paintComponent(image.getGraphics());
		return image;
	}

	/**
	 * Scans the half-open box from x0 to x1 and y0 to y1 for any exactly pure red pixel, and stops
	 * at the first one found.
	 */
	static boolean red(BufferedImage image, int x0, int y0, int x1, int y1) {
		for(int x = x0; x < x1; x++){
			for(int y = y0; y < y1; y++){
				if(image.getRGB(x, y) == Color.red.getRGB()){
					return true;
				}
			}
		}
		return false;
	}
}
