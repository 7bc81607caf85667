import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class Circle implements ActionListener{
	public int x;
	public int y;
	public int rad;
	public Color color;
	public Canvas canvas;
	
	//Constructor that assigns the given objects to the given variables and starts the circle moving.
	public Circle(int _x, int _y, int _rad, Color _color, Canvas _canvas){
		x = _x;
		y = _y;
		rad = _rad;
		color = _color;
		canvas = _canvas;
		new Timer(10, this).start();
	}
	
	//Moves the circle one pixel in the direction the canvas holds now, then repaints the canvas.
	public void actionPerformed(ActionEvent e) {
		// Once the frame is closed the timer stops, so it does not keep the program running.
		if(!canvas.isDisplayable()){
			((Timer) e.getSource()).stop();
			return;
		}
		if(canvas.components_direction == 1){
			y--;
		}
		if(canvas.components_direction == 2){
			y++;
		}
		if(canvas.components_direction == 3){
			x--;
		}
		if(canvas.components_direction == 4){
			x++;
		}
		canvas.repaint();
	}
}
