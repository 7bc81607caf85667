import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ButtonListener implements ActionListener{
	public Canvas canvas;
	public JTextField text;
	
	//Constructor that assigns the given objects to the given variables.
	public ButtonListener(Canvas _canvas, JTextField _text){
		canvas = _canvas;
		text = _text;
	}
	
	//Checks if the text in the text field is an integer. If it is, set the radius of the circle to the text field input.
	public void actionPerformed(ActionEvent e) {
		// The text is parsed twice, so this flag keeps the second parse from running after a
		// failed first one.
		boolean exception = false;
		try{
			Integer.parseInt(text.getText());
		}
		catch(NumberFormatException exep){
			JOptionPane.showMessageDialog(null,"Please enter an integer!");
			exception = true;
		}
		catch(NullPointerException exep){
			JOptionPane.showMessageDialog(null,"Please enter an integer!");
			exception = true;
		}
		if(!exception){
			// Negative integers are accepted here and stored as the radius unchanged.
			canvas.components_rad = Integer.parseInt(text.getText());
		}
	}

}
