/*
 * Shows an AWT canvas where the user adds, drags and removes colored circles, either in its own
 * window or inside an applet. A Display holds all circles in one list. A mouse press uses
 * findCircle to pick the topmost circle under the pointer. A right-button press removes that
 * circle or adds a new one, and a left-button drag moves it until the button is released. Every
 * change calls repaint, and paint draws all circles into an offscreen image before copying it to
 * the screen.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

import javax.swing.SwingUtilities;

public class Circles {
	static class Circle {
		public int centerX;
		public int centerY;
		public int radius;
		public Color fillColor;

		int sqr(int i) { return i * i; }
		boolean contains(int x, int y) {
			// Compares squared distances, so no square root is needed; points exactly on the rim
			// count as inside.
			return sqr(x-centerX) + sqr(y-centerY) <= sqr(radius);
		}
	}

	static class Display extends Canvas
	{
		private Collection<Circle> circles = new ArrayList<Circle>();
		Circle draggedCircle = null;
		/**
		 * These hold the circle's center and the pointer position at the press. Each drag adds the
		 * pointer's offset from the start to the saved center, so the circle keeps the spot where
		 * it was grabbed instead of snapping its center to the cursor.
		 */
		int draggedOriginalCenterX, draggedOriginalCenterY;
		int draggedStartX, draggedStartY;

		Random random = new Random();

		Circle findCircle(int x, int y)
		{
			// Returns the last circle in insertion order that covers the point; paint draws later
			// circles on top, so overlapping clicks pick the visible one.
			Circle found = null;
			for(Circle circle : circles)
				if (circle.contains(x, y))
					found = circle;
			return found;
		}

		void init()
		{
			setSize(400, 300);

			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					Circle clickedCircle = findCircle(e.getX(), e.getY());

					if (MouseEvent.BUTTON1 == e.getButton() && null != clickedCircle) {
						draggedCircle = clickedCircle;
						draggedOriginalCenterX = draggedCircle.centerX;
						draggedOriginalCenterY = draggedCircle.centerY;
						draggedStartX = e.getX();
						draggedStartY = e.getY();
					}

					if (MouseEvent.BUTTON3 == e.getButton()) {
						if (null != clickedCircle) {
							circles.remove(clickedCircle);
						} else {
							Circle circle = new Circle();
							circle.centerX = e.getX();
							circle.centerY = e.getY();
							// The radius falls in 10 to 19 pixels. Saturation and brightness are
							// mapped from 0..1 to 0.5..1, so no color comes out washed out or very
							// dark.
							circle.radius = 10 + random.nextInt(10);
							circle.fillColor = Color.getHSBColor(random.nextFloat(), (1 + random.nextFloat()) / 2, (1 + random.nextFloat()) / 2);
							circles.add(circle);
						}
						repaint();
					}
				}
				public void mouseReleased(MouseEvent e) {
					if (MouseEvent.BUTTON1 == e.getButton()) {
						draggedCircle = null;
					}
				}
			});

			addMouseMotionListener(new MouseMotionAdapter() {
				public void mouseDragged(MouseEvent e) {
					if (null != draggedCircle) {
						// Example: a circle centered at 100, pressed at 105 and dragged to 130,
						// moves to 100 - 105 + 130 = 125.
						draggedCircle.centerX = draggedOriginalCenterX - draggedStartX + e.getX();
						draggedCircle.centerY = draggedOriginalCenterY - draggedStartY + e.getY();
						repaint();
					}
				}
			});
		}

		private Image buffer = null;

		public void paint(Graphics g) {
			// The buffer is sized once, at the first paint, using the canvas size at that moment.
			if (null == buffer)
				buffer = this.createImage(getWidth(), getHeight());

			Graphics g2 = buffer.getGraphics();
			g2.setColor(Color.WHITE);
			g2.fillRect(0, 0, getWidth(), getHeight());
			for(Circle circle : circles) {
				g2.setColor(circle.fillColor);
				g2.fillOval(circle.centerX - circle.radius, circle.centerY - circle.radius, 2 * circle.radius, 2 * circle.radius);
			}
			g2.dispose();

			g.drawImage(buffer, 0, 0, null);
		}

		/**
		 * Calling paint directly skips the default clear of the background, which together with
		 * the offscreen buffer avoids flicker.
		 */
		public void update(Graphics g) {
			paint(g);
		}
	}

	public static void main(String[] argv)
	{
		SwingUtilities.invokeLater( // uruchom w wątku obsługi UI
				new Runnable() {
					public void run() {
						final Display display = new Display();
						display.init();
						Frame frame = new Frame("Circles");
						frame.add(display);
						frame.setResizable(false);
						frame.pack();
						frame.addWindowListener(new WindowAdapter() {
							public void windowClosing(WindowEvent e) {
								frame.dispose();
							}
						});
						frame.setVisible(true);
					}
				}
		);
	}

	public static class CirclesApplet extends Applet {
		public void init() {
			SwingUtilities.invokeLater( // uruchom w wątku obsługi UI
					new Runnable() {
						public void run() {
							final Display display = new Display();
							display.init();
							add(display);
						}
					}
			);
		}
	}
}
