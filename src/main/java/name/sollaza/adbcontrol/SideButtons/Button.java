/*
 * Abstract JLabel base for the side-pane buttons: init sets the text, colour and height on an
 * opaque label 500 pixels wide, defaulting to cyan and 30 pixels high.
 */
package name.sollaza.adbcontrol.SideButtons;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public abstract class Button extends JLabel{
	
	public void init(String text){
		init(text, Color.CYAN, 30);
	}
	
	public void init(String text, Color backgroundColour, int height){
		this.setText(text);
		this.setPreferredSize(new Dimension(500, height));
		this.setOpaque(true);
		this.setBackground(backgroundColour);
		this.setForeground(Color.black);
		this.setBorder(new EmptyBorder(0, 10, 0, 0));
	}

}
