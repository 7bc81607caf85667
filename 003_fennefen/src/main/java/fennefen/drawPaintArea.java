/*
 * A white drawing surface that records freehand lines. A mouse press starts a new path, and each
 * drag extends the newest path with a straight segment. Each path is stored with the pen colour in
 * force at the press. Painting redraws every stored path in its own colour, so lines survive
 * repaints until clear empties both lists.
 */
package fennefen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.util.ArrayList;

import javax.swing.JPanel;

public class drawPaintArea extends JPanel{
    Color pen_color = Color.BLACK;
    // Each line drawn so far, with the pen colour it was drawn in at the same index.
    private ArrayList<Path2D> lines = new ArrayList<Path2D>();
    private ArrayList<Color> line_colors = new ArrayList<Color>();

    public drawPaintArea() {
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(500, 400));
        MouseAdapter mouse = new MouseAdapter() {
            // Pressing starts a new line in the current colour; dragging extends it.
            public void mousePressed(MouseEvent e) {
                Path2D line = new Path2D.Float();
                line.moveTo(e.getX(), e.getY());
                lines.add(line);
                // The colour is captured at the press, so changing pen_color later leaves lines
                // already drawn unchanged.
                line_colors.add(pen_color);
            }

            public void mouseDragged(MouseEvent e) {
                // The segment always goes onto the newest path, the one the last press started.
                lines.get(lines.size() - 1).lineTo(e.getX(), e.getY());
                repaint();
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    public void clear() {
        // Both lists are emptied together, so the colour indices stay in line with the paths.
        lines.clear();
        line_colors.clear();
        repaint();
    }

    protected void paintComponent(Graphics g) {
        // The superclass fills the white background first, so cleared lines disappear from the
        // screen.
        super.paintComponent(g);
        for (int i = 0; i < lines.size(); i++) {
            g.setColor(line_colors.get(i));
            ((Graphics2D) g).draw(lines.get(i));
        }
    }
}
