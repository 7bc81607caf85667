/*
 * Builds the window: a top bar with a color combo box, a radius text field and an OK button, and
 * the circle canvas below it. Controls talk to the canvas only by writing its public fields: the
 * frame sets the color and direction, ButtonListener sets the radius, and ResizeListener keeps the
 * width and height current. The canvas reads color and radius when a click adds a circle.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MyFrame extends JFrame implements ActionListener, KeyListener{
	Canvas canvas = new Canvas();
	private JTextField text;
	
	public MyFrame(){
		super("Moving Circles!");
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.addKeyListener(this);
		this.setVisible(true);
		JPanel panel = new JPanel(new BorderLayout());
		//Sets the panel layout flow to LEFT
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(new JLabel("Select color: "));
		String[] options = {"Red","Blue"};
		JComboBox combo = new JComboBox(options);
		combo.addActionListener(this);
		panel.add(combo);
		panel.add(new JLabel("Select rad: "));
		text = new JTextField(15);
		// When the text field has focus it gets the keystrokes, not the frame, so typing w, a, s
		// or d there also changes the direction.
		text.addKeyListener(this);
		JButton button = new JButton("OK");
		// A non-focusable button leaves keyboard focus where it was, so key typing keeps reaching
		// the listeners after OK is clicked.
		button.setFocusable(false);
		ButtonListener butListener = new ButtonListener(canvas, text);
		button.addActionListener(butListener);
		panel.add(text);
		panel.add(button);
		this.getContentPane().add(panel, BorderLayout.NORTH);
		JPanel panel2 = new JPanel(new BorderLayout());
		panel2.setBackground(Color.white);
		panel2.add(canvas);
		this.getContentPane().add(panel2, BorderLayout.CENTER);
		// paintComponent wraps circles using canvas.width and canvas.height, so these must follow
		// the canvas's real size.
		ResizeListener resize = new ResizeListener(canvas);
		canvas.addComponentListener(resize);
	}

	@Override
	//Sets the color for new circles to the one selected in the combo box.
	public void actionPerformed(ActionEvent event) {
		// The cast holds because only the combo box registers this frame as its ActionListener.
		JComboBox combo = (JComboBox) event.getSource();
		if(combo.getSelectedItem().equals("Red")){
			canvas.components_color = Color.red;
		}
		if(combo.getSelectedItem().equals("Blue")){
			canvas.components_color = Color.blue;
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	//checks which key has been typed by user then sets the circle to that direction.
	public void keyTyped(KeyEvent e) {
		System.out.println("Arrow typed");
		// The letters map to codes w=1, s=2, a=3, d=4 in either case; any other key leaves the
		// direction unchanged.
		if(e.getKeyChar() == 'w' || e.getKeyChar() == 'W'){
			canvas.components_direction = 1;
		}
		if(e.getKeyChar() == 's' || e.getKeyChar() == 'S'){
			canvas.components_direction = 2;
		}
		if(e.getKeyChar() == 'a' || e.getKeyChar() == 'A'){
			canvas.components_direction = 3;
		}
		if(e.getKeyChar() == 'd' || e.getKeyChar() == 'D'){
			canvas.components_direction = 4;
		}		
	}
	
	public static void main(String[] args){
		MyFrame f = new MyFrame();
		f.pack();
		//Sets the size of the frame to 500 by 500
		f.setSize(500, 500);
		System.out.println("Start");
	}
}
