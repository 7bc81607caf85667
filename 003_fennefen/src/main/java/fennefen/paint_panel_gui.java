/*
 * Builds a Swing panel that places a drawing area and a tool bar side by side, and opens it in a
 * closable window.
 */
package fennefen;

import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class paint_panel_gui extends JPanel{
    /**
     * Static, so each new panel replaces the references held here.
     */
    static JPanel draw_paint_area;
    static ToolBarMenu tool_bar_menu;

    public paint_panel_gui() throws IOException {
        // X_AXIS lays children left to right in add order, so the drawing area sits left of the
        // tool bar.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        tool_bar_menu = new ToolBarMenu();
        draw_paint_area = new drawPaintArea();
        add(draw_paint_area);
        add(tool_bar_menu);

    }

    public static void main(String[] args) throws IOException {
        JFrame frame = new JFrame("Paint Panel");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new paint_panel_gui());
        // pack sizes the frame to its children's preferred sizes before it is shown.
        frame.pack();
        frame.setVisible(true);
    }
}
