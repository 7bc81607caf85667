import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JLabel;

/**
 * Circles are kept in click order, and deleteLast removes the newest; repaint is called after each
 * change.
 */
public class Canvas extends JLabel implements MouseListener{
	private ArrayList<Circle> circles = new ArrayList<Circle>();
	public Color components_color = Color.red;
	public int components_rad = 0;
	public int components_direction = 4;
	public int height = 500;
	public int width = 500;
	
	public Canvas(){
		this.setPreferredSize(new Dimension());
		this.addMouseListener(this);
	}
	
	public void deleteLast(){
		if(circles.size()>0){
			circles.remove(circles.size()-1);
			this.repaint();
		}
	}
	
	protected void paintComponent(Graphics g){
		for(int i = 0; i < circles.size(); i++){
			Circle circle = circles.get(i);
			g.setColor(circle.color);
			//draws a duplicate of the circle if it goes off the right edge
			if(circle.x + circle.rad > width){
				// Draws the wrapped copy on the left, shifted back by width, so a circle crossing
				// the right edge shows on both sides.
				g.drawOval(-(width - circle.x) - circle.rad, circle.y - circle.rad, 2 * circle.rad, 2 * circle.rad);
			}
			// Once the circle is fully past the right edge it is moved back in; painting changes
			// circle positions, not only drawing them.
			if(circle.x - circle.rad >= width){
				circle.x = circle.rad;
			}
			//draws a duplicate of the circle if it goes off the left edge
			if(circle.x - circle.rad < 0){
				// The mirror case: a copy is drawn at x plus width on the right while the circle
				// crosses the left edge.
				g.drawOval(width - circle.rad + circle.x, circle.y - circle.rad, 2 * circle.rad, 2 * circle.rad);
			}
			if(circle.x + circle.rad <= 0){
				circle.x = width - circle.rad; 
			}
			//draws a duplicate of the circle if it goes off the bottom edge
			if(circle.y + circle.rad > height){
				// Same wrap for the vertical axis, with height in place of width; e.g. height 500,
				// y 490, rad 20 draws the copy centred at -10.
				g.drawOval(circle.x - circle.rad, -(height - circle.y) - circle.rad, 2 * circle.rad, 2 * circle.rad);
			}
			if(circle.y - circle.rad >= height){
				circle.y = circle.rad;
			}
			//draws a duplicate of the circle if it goes off the top edge
			if(circle.y - circle.rad < 0){
				g.drawOval(circle.x - circle.rad, height - circle.rad + circle.y, 2 * circle.rad, 2 * circle.rad);
			}
			if(circle.y + circle.rad <= 0){
				circle.y = height - circle.rad; 
			}
			//Draws the original circle
			g.drawOval(circle.x - circle.rad, circle.y - circle.rad, 2 * circle.rad, 2 * circle.rad);
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		System.out.println("Canvas clicked!");
		// Uses the radius and color current at click time; later changes to them do not affect
		// circles already placed.
		circles.add(new Circle(x,y,components_rad,components_color,this));
		this.repaint();
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

}
