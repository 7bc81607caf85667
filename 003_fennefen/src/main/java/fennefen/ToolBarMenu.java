/*
 * A one-column panel of colour and clear buttons for the drawing area. Each button reports its
 * label to the same listener, which sets the area's pen colour or clears it. A new colour affects
 * only lines started after the click.
 */
package fennefen;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ToolBarMenu extends JPanel implements ActionListener{

    public ToolBarMenu() {
        // With zero rows and one column, each button gets its own row of equal height.
        setLayout(new GridLayout(0, 1));
        for (String name : new String[] {"Black", "Red", "Blue", "Clear"}) {
            JButton button = new JButton(name);
            button.addActionListener(this);
            add(button);
        }
    }

    // The area is looked up at each click, since the panel makes it after this tool bar.
    public void actionPerformed(ActionEvent e) {
        drawPaintArea draw_paint_area = (drawPaintArea) paint_panel_gui.draw_paint_area;
        switch (e.getActionCommand()) {
            case "Black": draw_paint_area.pen_color = Color.BLACK; break;
            case "Red": draw_paint_area.pen_color = Color.RED; break;
            case "Blue": draw_paint_area.pen_color = Color.BLUE; break;
            // Of the four buttons, only "Clear" reaches this branch.
            default: draw_paint_area.clear();
        }
    }
}
