import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class ResizeListener implements ComponentListener{
	public Canvas canvas;
	
	//Constructor that assigns the given objects to the given variables.
	public ResizeListener(Canvas _canvas){
        canvas = _canvas;
    }
	
	@Override
	public void componentShown(ComponentEvent e) {	
	}

	//Sets width and height variables in canvas to dimensions of the canvas itself.
	public void componentResized(ComponentEvent e) {
		canvas.height = e.getComponent().getBounds().height;
		canvas.width = e.getComponent().getBounds().width;
	}

	@Override
	public void componentMoved(ComponentEvent e) {	
	}

	@Override
	public void componentHidden(ComponentEvent e) {	
	}

}
