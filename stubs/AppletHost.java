// A plain stand-in for a browser's applet host, which does not run on this JDK: it shows a
// Circles.CirclesApplet in a Frame and calls init() and start() as a page's applet tag would.
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletHost {
	public static void main(String[] args) {
		final Frame frame = new Frame("Circles.CirclesApplet");
		Circles.CirclesApplet applet = new Circles.CirclesApplet();
		frame.add(applet);
		frame.setSize(420, 340);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				frame.dispose();
			}
		});
		frame.setVisible(true);
		applet.init();
		applet.start();
	}
}
